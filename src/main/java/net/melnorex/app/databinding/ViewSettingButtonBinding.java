/*
 * Binds the setting button layout: a ConstraintLayout root with eight required child views, namely
 * icon, badge, text and end containers, title, subtitle, value and status icon. bind looks them up
 * in a fixed order and fails with the resource name of the first one absent; once all are found,
 * the constructor stores them, the root under two fields and subtitle a second time under
 * description.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ViewSettingButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /** The same view as {@link #subtitle}, under the name other callers use. */
  @NonNull
  public final TextView description;

  /**
   * Parameters run in alphabetical field order, not the lookup order used in bind, so arguments
   * must be matched by name whenever this call changes.
   */
  private ViewSettingButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge, @NonNull LinearLayout endContainer, @NonNull ImageView icon, @NonNull ConstraintLayout root, @NonNull ImageView statusIcon, @NonNull TextView subtitle, @NonNull LinearLayout textContainer, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.badge = badge;
    this.endContainer = endContainer;
    this.icon = icon;
    this.root = root;
    this.statusIcon = statusIcon;
    this.subtitle = subtitle;
    this.textContainer = textContainer;
    this.title = title;
    this.value = value;
    this.description = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the root is added to parent afterwards, which
    // therefore must not be null.
    View root = inflater.inflate(R.layout.view_setting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run icon, badge, text_container, title, subtitle, end_container, value,
      // status_icon; a layout lacking both title and value reports title, because the block is
      // left at the first null.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.end_container;
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // rootView is passed twice, filling both rootView and root, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ViewSettingButtonBinding((ConstraintLayout) rootView, badge, endContainer, icon, (ConstraintLayout) rootView, statusIcon, subtitle, textContainer, title, value);
    }
    // id still holds the ID of the failed lookup, since each lookup assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
