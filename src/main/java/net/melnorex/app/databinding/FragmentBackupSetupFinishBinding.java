/*
 * Inflates the backup-setup finish screen and binds its root ScrollView and three MaterialButtons
 * (secondary, tertiary, primary) into one object. inflate routes through bind, which checks nine
 * ids in a fixed order and throws on the first that is absent; only the three buttons are kept as
 * fields, while the rest, such as recoveryKeyHint, must merely exist.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class FragmentBackupSetupFinishBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final MaterialButton primaryButton;

  public FragmentBackupSetupFinishBinding(@NonNull ScrollView rootView, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton tertiaryButton, @NonNull MaterialButton primaryButton) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupSetupFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupSetupFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_backup_setup_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupSetupFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.headerImage;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.headline;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The view with id alert_animation is the one returned as secondaryButton; the assignment
      // casts it to MaterialButton, so a view of another type there fails with a
      // ClassCastException rather than the missing-id error below.
      id = R.id.alert_animation;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.recipient_detail;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.recoveryKeyHint;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // recoveryKeyButton is exposed as tertiaryButton; the constructor takes the buttons as
      // secondary, tertiary, primary, which is also the order their ids are checked in.
      id = R.id.recoveryKeyButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.stepDescription;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast to ScrollView without a check, so binding a view whose root is another
      // type throws ClassCastException even when every id was found.
      return new FragmentBackupSetupFinishBinding((ScrollView) rootView, secondaryButton, tertiaryButton, primaryButton);
    }
    // Reached only through a break, so id names the first missing view in the order above; if both
    // headline and stepTitle are absent, the message names headline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
