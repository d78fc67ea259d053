/*
 * Binds the reset-password layout under a LinearLayout root: an email field, its TextInputLayout,
 * a reset button and a ScrollView. bind requires these four views and a toolbar it does not keep,
 * and throws a NullPointerException naming the first id missing. The constructor stores the email
 * field and its layout a second time, under the alias names emailInput and emailInputLayout.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final ScrollView scrollView;

  /** The same view as {@link #emailEditText}, under the name other callers use. */
  @NonNull
  public final AppCompatEditText emailInput;

  /** The same view as {@link #emailLayout}, under the name other callers use. */
  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * The aliases are assigned from the same parameters after the main fields. So emailInput ==
   * emailEditText and emailInputLayout == emailLayout hold by reference.
   */
  public ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText emailEditText, @NonNull TextInputLayout emailLayout, @NonNull MaterialButton resetButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.resetButton = resetButton;
    this.scrollView = scrollView;
    this.emailInput = emailEditText;
    this.emailInputLayout = emailLayout;
  }

  /**
   * Returns the LinearLayout root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams. With attachToParent true it must be non-null, as addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order decides the reported id: if both the edit text and the reset button are missing,
      // email_edit_text is named.
      id = R.id.email_edit_text;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Checked for presence only. Without a toolbar bind fails, yet no field refers to it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException here.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, emailEditText, emailLayout, resetButton, scrollView);
    }
    // Converts the int id to its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
