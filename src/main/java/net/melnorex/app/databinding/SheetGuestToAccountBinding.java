/*
 * Binds the guest-to-account sheet. inflate builds R.layout.sheet_guest_to_account, and bind looks
 * up the close button, title, message body, login button and guest button under the ScrollView
 * root. The lookups run in that order and stop at the first missing one, throwing a
 * NullPointerException that names its ID, so a returned binding has every field non-null.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class SheetGuestToAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextView txtMessageBody;

  /**
   * Held as a TextView despite its button-like name, since bind looks it up with that type.
   */
  @NonNull
  public final TextView btnGuest;

  @NonNull
  public final TextView txtTitle;

  public SheetGuestToAccountBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnClose, @NonNull MaterialButton btnLogin, @NonNull TextView txtMessageBody, @NonNull TextView btnGuest, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.txtMessageBody = txtMessageBody;
    this.btnGuest = btnGuest;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the ScrollView type directly, so callers can scroll without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetGuestToAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGuestToAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_guest_to_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGuestToAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id tracks the current lookup. Example: if btn_close and txt_title are found but
      // txt_message_body is not, the break leaves id at R.id.txt_message_body and that name is
      // reported.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_message_body;
      TextView txtMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageBody == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_guest;
      TextView btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A root that is not a ScrollView
      // but holds every child throws ClassCastException rather than the missing-view error.
      return new SheetGuestToAccountBinding((ScrollView) rootView, btnClose, btnLogin, txtMessageBody, btnGuest, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
