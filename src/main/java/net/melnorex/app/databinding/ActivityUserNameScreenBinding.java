/*
 * Binds the username screen under a ScrollView root: an AppCompatEditText for the name, an
 * ImageButton and a ProfileHeaderView. bind searches five ids and stores three. It checks the logo
 * ImageView and the username TextInputLayout only for presence, and the first missing id yields a
 * NullPointerException with its resource name.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.R;
import net.melnorex.app.ui.views.ProfileHeaderView;

public final class ActivityUserNameScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText usernameInput;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ProfileHeaderView profileHeader;

  public ActivityUserNameScreenBinding(@NonNull ScrollView rootView, @NonNull AppCompatEditText usernameInput, @NonNull ImageButton nextButton, @NonNull ProfileHeaderView profileHeader) {
    this.rootView = rootView;
    this.usernameInput = usernameInput;
    this.nextButton = nextButton;
    this.profileHeader = profileHeader;
  }

  /**
   * Narrowed to ScrollView, matching the cast in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: a detached root with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_name_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNameScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.username_input;
      AppCompatEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The logo is required in the layout but only tested; the local is not passed to the
      // constructor.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.profile_header;
      ProfileHeaderView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      // Likewise, the username TextInputLayout is checked last and dropped. Callers can reach the
      // input through this binding, but not that layout.
      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails this cast with
      // ClassCastException.
      return new ActivityUserNameScreenBinding((ScrollView) rootView, usernameInput, nextButton,
          profileHeader);
    }
    // id names the failing lookup. For example, a layout without profile_header reports it after
    // three successful searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
