/*
 * Gives typed access to the account-creation screen under a LinearLayout root. The screen has a
 * chooser section and a form with first name, last name, email and password fields and their
 * TextInputLayouts. It also has buttons for submitting, for an existing account, and for the terms
 * and privacy texts. bind resolves sixteen views and also requires a toolbar it does not keep,
 * then passes the sixteen to the constructor in an order that differs from the lookups. The
 * constructor stores six of the views a second time under alias fields, so two names refer to each
 * of those six.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public final class ActivityCreateAccountBinding implements ViewBinding {
  /**
   * Unlike the root in most of these bindings, this one is public, so it can be read directly as
   * well as through getRoot; both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooserLayout;

  @NonNull
  public final MaterialButton alreadyAccountButton;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The edit text and emailLayout are looked up as separate ids, and bind fails if either one is
   * missing.
   */
  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  @NonNull
  public final AppCompatEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final MaterialButton termsOfUseButton;

  @NonNull
  public final AppCompatEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextView loginPromptText;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ScrollView scrollView;

  /** The same view as {@link #chooserLayout}, under the name other callers use. */
  @NonNull
  public final LinearLayout providerChooser;

  /** The same view as {@link #formLayout}, under the name other callers use. */
  @NonNull
  public final LinearLayout signUpForm;

  /** The same view as {@link #firstNameEditText}, under the name other callers use. */
  @NonNull
  public final AppCompatEditText firstNameInput;

  /** The same view as {@link #lastNameEditText}, under the name other callers use. */
  @NonNull
  public final AppCompatEditText lastNameInput;

  /** The same view as {@link #emailEditText}, under the name other callers use. */
  @NonNull
  public final AppCompatEditText emailInput;

  /** The same view as {@link #passwordEditText}, under the name other callers use. */
  @NonNull
  public final AppCompatEditText passwordInput;

  /**
   * Takes sixteen views after the root and assigns each as given, with no checks. Six of them are
   * assigned twice, once to their own field and once to an alias.
   */
  public ActivityCreateAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chooserLayout, @NonNull MaterialButton alreadyAccountButton, @NonNull MaterialButton submitButton, @NonNull AppCompatEditText emailEditText, @NonNull LinearLayout formLayout, @NonNull TextInputLayout emailLayout, @NonNull MaterialButton privacyPolicyButton, @NonNull AppCompatEditText firstNameEditText, @NonNull TextInputLayout firstNameLayout, @NonNull MaterialButton termsOfUseButton, @NonNull AppCompatEditText lastNameEditText, @NonNull TextInputLayout lastNameLayout, @NonNull TextView loginPromptText, @NonNull AppCompatEditText passwordEditText, @NonNull TextInputLayout passwordLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.chooserLayout = chooserLayout;
    this.alreadyAccountButton = alreadyAccountButton;
    this.submitButton = submitButton;
    this.emailEditText = emailEditText;
    this.formLayout = formLayout;
    this.emailLayout = emailLayout;
    this.privacyPolicyButton = privacyPolicyButton;
    this.firstNameEditText = firstNameEditText;
    this.firstNameLayout = firstNameLayout;
    this.termsOfUseButton = termsOfUseButton;
    this.lastNameEditText = lastNameEditText;
    this.lastNameLayout = lastNameLayout;
    this.loginPromptText = loginPromptText;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.scrollView = scrollView;
    // The alias assignments come last and reuse the parameters, so each alias is the identical
    // object. For example, providerChooser == chooserLayout holds by reference in every instance.
    this.providerChooser = chooserLayout;
    this.signUpForm = formLayout;
    this.firstNameInput = firstNameEditText;
    this.lastNameInput = lastNameEditText;
    this.emailInput = emailEditText;
    this.passwordInput = passwordEditText;
  }

  /**
   * Narrowed to LinearLayout. Returns the same object as the public rootView field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams here. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so attaching does not change
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups follow this order, not the field order. If both chooser_layout and toolbar are
      // missing, the message names chooser_layout because it is checked first.
      id = R.id.chooser_layout;
      LinearLayout chooserLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooserLayout == null) {
        break missingId;
      }

      id = R.id.already_account_button;
      MaterialButton alreadyAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAccountButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      // Nesting does not matter for these lookups. Each child of the root is searched with
      // findViewById, so a view deep inside form_layout is found just as well as form_layout
      // itself.
      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      MaterialButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.first_name_edit_text;
      AppCompatEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.terms_of_use_button;
      MaterialButton termsOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseButton == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      AppCompatEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.login_prompt_text;
      TextView loginPromptText = ViewBindings.findChildViewById(rootView, id);
      if (loginPromptText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar is checked last and only for presence. It is not passed to the constructor, so
      // no field refers to it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor signature exactly, because several arguments
      // share a type. Swapping emailEditText and firstNameEditText would compile and bind the
      // wrong views.
      return new ActivityCreateAccountBinding((LinearLayout) rootView, chooserLayout, alreadyAccountButton, submitButton, emailEditText, formLayout, emailLayout, privacyPolicyButton, firstNameEditText, firstNameLayout, termsOfUseButton, lastNameEditText, lastNameLayout, loginPromptText, passwordEditText, passwordLayout, scrollView);
    }
    // Runs only after a break. id names the first lookup that returned null, resolved to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
