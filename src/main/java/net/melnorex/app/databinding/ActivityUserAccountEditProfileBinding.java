/*
 * Binds the profile-editing screen under a LinearLayout root. It holds display name, email, first
 * name and last name inputs, each with its TextInputLayout, plus a save button and a
 * resend-verification button. bind searches eleven ids, stores ten and only checks that a toolbar
 * exists; it throws a NullPointerException with the resource name of the first missing id. The
 * constructor then publishes the root a second time as rootLayout, and the display-name layout a
 * second time under another name.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ActivityUserAccountEditProfileBinding implements ViewBinding {
  /**
   * Private, yet exposed both by getRoot and by the public alias rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each input and its TextInputLayout are separate fields, looked up by two ids, so a layout
   * missing either half fails bind.
   */
  @NonNull
  public final AppCompatEditText displayNameInput;

  @NonNull
  public final TextInputLayout displayNameLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatEditText firstNameInput;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final AppCompatEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameLayout;

  /**
   * Looked up as a plain Button, not a MaterialButton like saveButton, so only Button methods are
   * available without a cast.
   */
  @NonNull
  public final Button resendVerificationButton;

  /** The same view as {@link #rootView}, under the name other callers use. */
  @NonNull
  public final LinearLayout rootLayout;

  /** The same view as {@link #displayNameLayout}, under the name other callers use. */
  @NonNull
  public final TextInputLayout phoneNumberLayout;

  /**
   * Stores ten views as given, then sets the two aliases from the same parameters. There is no way
   * to give an alias a different view.
   */
  public ActivityUserAccountEditProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText displayNameInput, @NonNull TextInputLayout displayNameLayout, @NonNull MaterialButton saveButton, @NonNull AppCompatEditText emailInput, @NonNull TextInputLayout emailLayout, @NonNull AppCompatEditText firstNameInput, @NonNull TextInputLayout firstNameLayout, @NonNull AppCompatEditText lastNameInput, @NonNull TextInputLayout lastNameLayout, @NonNull Button resendVerificationButton) {
    this.rootView = rootView;
    this.displayNameInput = displayNameInput;
    this.displayNameLayout = displayNameLayout;
    this.saveButton = saveButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.firstNameInput = firstNameInput;
    this.firstNameLayout = firstNameLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.resendVerificationButton = resendVerificationButton;
    this.rootLayout = rootView;
    this.phoneNumberLayout = displayNameLayout;
  }

  /**
   * Returns the LinearLayout root, the same object as rootLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_account_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each input is looked up just before its layout, so when a whole pair is missing, the
      // input's id is the one reported.
      id = R.id.display_name_input;
      AppCompatEditText displayNameInput = ViewBindings.findChildViewById(rootView, id);
      if (displayNameInput == null) {
        break missingId;
      }

      id = R.id.display_name_layout;
      TextInputLayout displayNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayNameLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      AppCompatEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      AppCompatEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.resend_verification_button;
      Button resendVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (resendVerificationButton == null) {
        break missingId;
      }

      // Presence check only. The toolbar must exist in the layout, but this binding keeps no
      // reference to it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Four AppCompatEditText and four TextInputLayout arguments are matched to fields by
      // position alone. Swapping two of the same type would compile and bind them to the wrong
      // fields.
      return new ActivityUserAccountEditProfileBinding((LinearLayout) rootView, displayNameInput, displayNameLayout, saveButton, emailInput, emailLayout, firstNameInput, firstNameLayout, lastNameInput, lastNameLayout, resendVerificationButton);
    }
    // id holds the failing lookup. For a layout without resend_verification_button, the message
    // names it after nine successful searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
