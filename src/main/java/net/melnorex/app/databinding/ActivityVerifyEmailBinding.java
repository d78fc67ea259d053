/*
 * Binds the email-verification screen under a LinearLayout root: a message TextView, primary and
 * secondary MaterialButtons, and primary and secondary text Buttons. bind first requires a toolbar
 * with id titleToolbar, which it does not store, then looks up the five stored views. It throws a
 * NullPointerException naming the first id that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  /**
   * Public, unlike the root in most of these bindings, so callers can read it directly; getRoot
   * returns the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final Button primaryTextButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final Button secondaryTextButton;

  /**
   * Stores the five views as given; no checks run here.
   */
  public ActivityVerifyEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull MaterialButton primaryButton, @NonNull Button primaryTextButton, @NonNull MaterialButton secondaryButton, @NonNull Button secondaryTextButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.primaryTextButton = primaryTextButton;
    this.secondaryButton = secondaryButton;
    this.secondaryTextButton = secondaryTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams. It must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The toolbar's id here is titleToolbar, not toolbar as in other layouts. It is checked
      // first, so a layout missing it fails before any stored view is searched.
      id = R.id.titleToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The remaining ids carry a verify_email_ prefix that the field names drop.
      id = R.id.verify_email_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.verify_email_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // If the view with this id is not a Button, the assignment throws ClassCastException rather
      // than producing the missing-view message.
      id = R.id.verify_email_primary_text_button;
      Button primaryTextButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextButton == null) {
        break missingId;
      }

      id = R.id.verify_email_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.verify_email_secondary_text_button;
      Button secondaryTextButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextButton == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The two MaterialButtons and the two Buttons are matched
      // to fields by position only.
      return new ActivityVerifyEmailBinding((LinearLayout) rootView, messageText, primaryButton, primaryTextButton, secondaryButton, secondaryTextButton);
    }
    // id holds the failed lookup. For example, a layout without verify_email_secondary_text_button
    // reports it after five successful searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
