/*
 * Binds the dialog_input_email layout: a LinearLayout root holding a TextInputLayout and the
 * AppCompatEditText inside it. Both are required; bind looks up the layout first, then the text
 * field, and throws a NullPointerException naming the first one absent.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class DialogInputEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id input_email, while emailInputLayout comes from input_email_layout; the field
   * names reverse the id word order.
   */
  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  public DialogInputEmailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText emailInput, @NonNull TextInputLayout emailInputLayout) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the layout root; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Because the layout is looked up before the text field, a layout missing both reports
      // input_email_layout.
      id = R.id.input_email_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.input_email;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogInputEmailBinding((LinearLayout) rootView, emailInput, emailInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
