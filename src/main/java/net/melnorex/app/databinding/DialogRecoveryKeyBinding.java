/*
 * Binds the dialog_recovery_key layout, whose ScrollView root must hold two MaterialButtons,
 * buttonCopyRecoveryKey and buttonGeneratedRecoveryKey. inflate builds the view tree and calls
 * bind, which finds both buttons by ID and returns the binding, or throws NullPointerException
 * naming the first button it cannot find.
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

public final class DialogRecoveryKeyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonCopyRecoveryKey;

  @NonNull
  public final MaterialButton buttonGeneratedRecoveryKey;

  /**
   * The public constructor does no checks of its own; only bind guarantees that both buttons are
   * non-null.
   */
  public DialogRecoveryKeyBinding(@NonNull ScrollView rootView, @NonNull MaterialButton buttonCopyRecoveryKey, @NonNull MaterialButton buttonGeneratedRecoveryKey) {
    this.rootView = rootView;
    this.buttonCopyRecoveryKey = buttonCopyRecoveryKey;
    this.buttonGeneratedRecoveryKey = buttonGeneratedRecoveryKey;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DialogRecoveryKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecoveryKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent. The manual attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recovery_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecoveryKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks to the throw with id on the failed lookup. When the copy button is
    // absent, the second button is never searched and the message names buttonCopyRecoveryKey.
    missingId: {
      id = R.id.buttonCopyRecoveryKey;
      MaterialButton buttonCopyRecoveryKey = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyRecoveryKey == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedRecoveryKey;
      MaterialButton buttonGeneratedRecoveryKey = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedRecoveryKey == null) {
        break missingId;
      }

      return new DialogRecoveryKeyBinding((ScrollView) rootView, buttonCopyRecoveryKey, buttonGeneratedRecoveryKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
