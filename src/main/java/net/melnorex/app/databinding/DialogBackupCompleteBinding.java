/*
 * Wraps the dialog_backup_complete layout, whose LinearLayout root has no child views bound by ID.
 * inflate builds the view tree, and bind checks and casts the root.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.melnorex.app.R;

public final class DialogBackupCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public DialogBackupCompleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DialogBackupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_backup_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupCompleteBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and store null, so bind throws NullPointerException with the
    // message "rootView" instead. A root of another type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogBackupCompleteBinding((LinearLayout) rootView);
  }
}
