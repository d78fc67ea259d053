/*
 * Binds the activity_delete_account layout, whose root is a LinearLayout, to five typed views: the
 * cancel and delete buttons, the email field with its TextInputLayout, and the toolbar. The
 * constructor is private, so instances come only from bind, either directly or through inflate.
 * bind looks up each id in turn and throws on the first one that is absent. Every id bind checks
 * here ends up in a field; none is checked only for presence.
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

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which first
   * confirms that all five views exist.
   */
  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull MaterialButton deleteButton, @NonNull AppCompatEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attaching is left to the conditional below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block is left early, id holds the id that
    // failed. For example, if email_input is missing, the exception names email_input, and
    // email_input_layout and toolbar are never checked.
    missingId: {
      // Resource ids in this layout use underscores, so the lookup for the cancelButton field uses
      // R.id.cancel_button. Renaming an id in the layout means changing it here as well.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. It matches the type of the private
      // rootView field and of getRoot's return value.
      return new ActivityDeleteAccountBinding((LinearLayout) rootView, cancelButton, deleteButton,
          emailInput, emailInputLayout, toolbar);
    }
    // The message is built from the resource name of the failed id, not from the number. This
    // keeps the NullPointerException readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
