/*
 * Binds the bottom_sheet_warning layout, whose LinearLayout root must contain two buttons, two
 * text views, a drag handle and a checkbox. inflate builds the view tree and passes it to bind.
 * bind looks up six IDs in a fixed order and returns a binding holding five of them, or throws
 * NullPointerException naming the first ID it could not find. The fields carry no null
 * annotations, but bind constructs the binding only after every lookup has succeeded.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;

import java.lang.NullPointerException;
import java.lang.String;

import net.melnorex.app.R;

public final class BottomSheetWarningBinding implements ViewBinding {

  public final LinearLayout rootLayout;

  public final Button primaryButton;

  public final TextView titleTextView;

  public final MaterialButton secondaryButton;

  public final TextView messageTextView;

  public final AppCompatCheckBox doNotShowAgainCheckbox;

  /**
   * The constructor is public and does no checks, so a binding built directly rather than through
   * bind may hold nulls.
   */
  public BottomSheetWarningBinding(LinearLayout rootLayout, Button primaryButton,
      TextView titleTextView, MaterialButton secondaryButton, TextView messageTextView,
      AppCompatCheckBox doNotShowAgainCheckbox) {
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.titleTextView = titleTextView;
    this.secondaryButton = secondaryButton;
    this.messageTextView = messageTextView;
    this.doNotShowAgainCheckbox = doNotShowAgainCheckbox;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, so bind wraps the right
    // view. Attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, and a null result breaks to the throw below, skipping the rest.
    // For example, if primary_button and title_text_view are found but drag_handle is not, the
    // message names drag_handle and the later three views are never searched.
    missingId: {
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The drag handle is required for bind to succeed but is not passed to the constructor, so
      // the binding offers no field for it.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_checkbox;
      AppCompatCheckBox doNotShowAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainCheckbox == null) {
        break missingId;
      }

      return new BottomSheetWarningBinding((LinearLayout) rootView, primaryButton, titleTextView,
          secondaryButton, messageTextView, doNotShowAgainCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
