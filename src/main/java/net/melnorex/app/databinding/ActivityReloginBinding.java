/*
 * Binds the re-login screen under a LinearLayout root. It holds an email field, a password field
 * with its TextInputLayout, login, forgot-password and other-account buttons, and fields named
 * facebookButton, providerButton and providerLayout. bind looks up eleven ids, stores nine, and
 * checks the email TextInputLayout and the toolbar only for presence; it throws a
 * NullPointerException for the first id missing. The root is also exposed as focusView.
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

public final class ActivityReloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.email_input_readonly, so the id and the field name differ.
   */
  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final MaterialButton providerButton;

  @NonNull
  public final LinearLayout providerLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final Button otherAccountButton;

  /** The same view as {@link #rootView}, under the name other callers use. */
  @NonNull
  public final LinearLayout focusView;

  /**
   * Assigns nine views and then reuses rootView for focusView, so both fields always hold the same
   * LinearLayout.
   */
  public ActivityReloginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText emailInput, @NonNull MaterialButton facebookButton, @NonNull Button forgotPasswordButton, @NonNull MaterialButton providerButton, @NonNull LinearLayout providerLayout, @NonNull MaterialButton loginButton, @NonNull AppCompatEditText passwordInput, @NonNull TextInputLayout passwordLayout, @NonNull Button otherAccountButton) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.facebookButton = facebookButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.providerButton = providerButton;
    this.providerLayout = providerLayout;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.otherAccountButton = otherAccountButton;
    this.focusView = rootView;
  }

  /**
   * Narrowed to LinearLayout; returns the same object as focusView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, no LayoutParams from a container, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReloginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.email_input_readonly;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The email TextInputLayout must exist for bind to succeed, but no field keeps it. Callers
      // can reach it only by searching the root themselves.
      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.feedback_dialog_dismiss_permanently;
      MaterialButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.provider_button;
      MaterialButton providerButton = ViewBindings.findChildViewById(rootView, id);
      if (providerButton == null) {
        break missingId;
      }

      id = R.id.history_unsent_action_button;
      LinearLayout providerLayout = ViewBindings.findChildViewById(rootView, id);
      if (providerLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_input;
      AppCompatEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // passwordLayout is stored, while the email layout above is not. So only the password
      // field's TextInputLayout is reachable through this binding.
      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.other_account_button;
      Button otherAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAccountButton == null) {
        break missingId;
      }

      // Presence check for the toolbar; like email_layout, it is not passed on.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor takes MaterialButtons and Buttons of equal type by position. The argument
      // order here is what ties each id to its field.
      return new ActivityReloginBinding((LinearLayout) rootView, emailInput, facebookButton, forgotPasswordButton, providerButton, providerLayout, loginButton, passwordInput, passwordLayout, otherAccountButton);
    }
    // id holds the last attempted lookup. So a missing password_layout is reported after eight
    // successful searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
