/*
 * Binds the dialog_support_info layout, whose ScrollView root must contain five TextViews, a
 * LinearLayout and a Button, all kept as fields. inflate builds the view tree and hands it to
 * bind. bind looks the seven views up in a fixed order that differs from the constructor's
 * parameter order, and returns the binding once all are found. The first missing ID ends bind with
 * a NullPointerException carrying its resource name.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class DialogSupportInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView debugInfoResponseId;

  /**
   * bind requires the view at debug_info_response_checkbox to be a LinearLayout; a view of another
   * type there fails with ClassCastException at its assignment.
   */
  @NonNull
  public final LinearLayout debugInfoResponseCheckbox;

  @NonNull
  public final TextView debugInfoResponseAddress;

  @NonNull
  public final TextView debugInfoResponseApp;

  @NonNull
  public final TextView debugInfoResponseOs;

  @NonNull
  public final TextView debugInfoResponseModel;

  @NonNull
  public final Button debugInfoResponseCopy;

  /**
   * Private, so instances come only through bind or inflate, which pass the constructor only
   * non-null views.
   */
  private DialogSupportInfoBinding(@NonNull ScrollView rootView, @NonNull TextView debugInfoResponseId, @NonNull LinearLayout debugInfoResponseCheckbox, @NonNull TextView debugInfoResponseAddress, @NonNull TextView debugInfoResponseApp, @NonNull TextView debugInfoResponseOs, @NonNull TextView debugInfoResponseModel, @NonNull Button debugInfoResponseCopy) {
    this.rootView = rootView;
    this.debugInfoResponseId = debugInfoResponseId;
    this.debugInfoResponseCheckbox = debugInfoResponseCheckbox;
    this.debugInfoResponseAddress = debugInfoResponseAddress;
    this.debugInfoResponseApp = debugInfoResponseApp;
    this.debugInfoResponseOs = debugInfoResponseOs;
    this.debugInfoResponseModel = debugInfoResponseModel;
    this.debugInfoResponseCopy = debugInfoResponseCopy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_support_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is checkbox, address, app, copy, id, model, os, and each step sets id before
    // searching. For example, if the first four are found but debug_info_response_id is missing,
    // id is that ID and the model and os views are never searched.
    missingId: {
      id = R.id.debug_info_response_checkbox;
      LinearLayout debugInfoResponseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoResponseCheckbox == null) {
        break missingId;
      }

      id = R.id.debug_info_response_address;
      TextView debugInfoResponseAddress = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoResponseAddress == null) {
        break missingId;
      }

      id = R.id.debug_info_response_app;
      TextView debugInfoResponseApp = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoResponseApp == null) {
        break missingId;
      }

      id = R.id.debug_info_response_copy;
      Button debugInfoResponseCopy = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoResponseCopy == null) {
        break missingId;
      }

      id = R.id.debug_info_response_id;
      TextView debugInfoResponseId = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoResponseId == null) {
        break missingId;
      }

      id = R.id.debug_info_response_model;
      TextView debugInfoResponseModel = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoResponseModel == null) {
        break missingId;
      }

      id = R.id.debug_info_response_os;
      TextView debugInfoResponseOs = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoResponseOs == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, which differs from the lookup order above, so
      // each must stay matched by name. The root cast throws ClassCastException for a
      // non-ScrollView.
      return new DialogSupportInfoBinding((ScrollView) rootView, debugInfoResponseId, debugInfoResponseCheckbox, debugInfoResponseAddress, debugInfoResponseApp, debugInfoResponseOs, debugInfoResponseModel, debugInfoResponseCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
