/*
 * Binds the dialog_media_permission layout, whose LinearLayout root must contain the CheckBox
 * dont_show_again_checkbox. inflate builds the view tree and passes it to bind, which returns the
 * binding once the checkbox is found, or throws NullPointerException naming that ID.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;

public final class DialogMediaPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dontShowAgainCheckbox;

  public DialogMediaPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dontShowAgainCheckbox) {
    this.rootView = rootView;
    this.dontShowAgainCheckbox = dontShowAgainCheckbox;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DialogMediaPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, so bind wraps the right
    // view. The manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_media_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single required view, a break here always leaves id at dont_show_again_checkbox, so
    // that is the only name the message below can carry.
    missingId: {
      id = R.id.dont_show_again_checkbox;
      CheckBox dontShowAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgainCheckbox == null) {
        break missingId;
      }

      return new DialogMediaPermissionBinding((LinearLayout) rootView, dontShowAgainCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
