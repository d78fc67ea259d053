/*
 * Wraps the dialog_sent_to_friends layout, whose LinearLayout root has no child views bound by ID.
 * inflate builds the view tree, and bind checks and casts the root.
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

public final class DialogSentToFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public DialogSentToFriendsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DialogSentToFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSentToFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sent_to_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSentToFriendsBinding bind(@NonNull View rootView) {
    // Null would pass the cast below and be stored, so bind throws NullPointerException with the
    // message "rootView" first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSentToFriendsBinding((LinearLayout) rootView);
  }
}
