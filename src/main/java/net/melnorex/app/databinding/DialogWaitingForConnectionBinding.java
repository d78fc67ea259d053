/*
 * Wraps the dialog_waiting_for_connection layout, whose LinearLayout root has no child views bound
 * by ID. inflate builds the view tree, and bind checks and casts the root.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.melnorex.app.R;

public final class DialogWaitingForConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public DialogWaitingForConnectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DialogWaitingForConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingForConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent. The manual attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_waiting_for_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingForConnectionBinding bind(@NonNull View rootView) {
    // A null root would otherwise slip through the cast and be stored. bind rejects it here with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogWaitingForConnectionBinding((LinearLayout) rootView);
  }
}
