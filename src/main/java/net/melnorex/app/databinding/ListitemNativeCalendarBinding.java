/*
 * Binds the two views of the native calendar list row, an icon and a name text, to typed fields.
 * inflate builds R.layout.listitem_native_calendar, optionally adds it to a parent, and calls
 * bind. bind looks up icon first and then nameText. It throws a NullPointerException naming the
 * first one missing, or otherwise casts the root to ConstraintLayout.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ListitemNativeCalendarBinding implements ViewBinding {
  /**
   * A public field, and also the object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  public ListitemNativeCalendarBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView nameText) {
    this.root = root;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ListitemNativeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNativeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching is the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_native_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNativeCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out with id still set to that view's id.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed in is not a ConstraintLayout.
      return new ListitemNativeCalendarBinding((ConstraintLayout) rootView, icon, nameText);
    }
    // If icon is missing, nameText is never checked, and only icon's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
