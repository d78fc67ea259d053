/*
 * Binds the login screen under a LinearLayout root. It holds email and password inputs with their
 * TextInputLayouts, a login button, a forgot-password button, a create-account button with its
 * text, and a TextView named localUserText. bind checks nine stored views plus a toolbar that it
 * only verifies, then builds the instance; the first missing id produces a NullPointerException
 * with that id's resource name. The constructor also exposes the root under a second name,
 * focusView.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private, but the same object is public as focusView and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final TextView createAccountText;

  @NonNull
  public final TextView localUserText;

  /** The same view as {@link #rootView}, under the name other callers use. */
  @NonNull
  public final LinearLayout focusView;

  /**
   * Nine views follow the root. The constructor checks none of them and sets focusView from
   * rootView last, so focusView is never a separate view.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText emailInput, @NonNull TextInputLayout emailLayout, @NonNull Button forgotPasswordButton, @NonNull MaterialButton loginButton, @NonNull AppCompatEditText passwordInput, @NonNull TextInputLayout passwordLayout, @NonNull Button createAccountButton, @NonNull TextView createAccountText, @NonNull TextView localUserText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.createAccountButton = createAccountButton;
    this.createAccountText = createAccountText;
    this.localUserText = localUserText;
    this.focusView = rootView;
  }

  /**
   * Narrowed to LinearLayout; the result is equal by reference to focusView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root receives no LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it. The
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The stored lookups come first, in the same order as the constructor parameters. Only the
      // toolbar, checked last, is not stored.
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

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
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

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.create_account_text;
      TextView createAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.local_user_text;
      TextView localUserText = ViewBindings.findChildViewById(rootView, id);
      if (localUserText == null) {
        break missingId;
      }

      // A layout without a toolbar fails here even though no field refers to it, so the toolbar
      // cannot be dropped from the layout without bind failing.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments of equal type, such as the two AppCompatEditText inputs and the Buttons, rely on
      // position alone. Swapping emailInput and passwordInput would compile and bind them
      // crosswise.
      return new ActivityLoginBinding((LinearLayout) rootView, emailInput, emailLayout, forgotPasswordButton, loginButton, passwordInput, passwordLayout, createAccountButton, createAccountText, localUserText);
    }
    // Reached only via a break. For a tree lacking local_user_text, the message names that id
    // after eight successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
