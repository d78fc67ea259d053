/*
 * Binds the sent-to-friend list item, a layout that is one TextView. bind casts the root and
 * stores it both as rootView and as nameText, so the two fields are the same object.
 */
package net.melnorex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.melnorex.app.R;

public final class ListitemSentToFriendBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView nameText;

  public ListitemSentToFriendBinding(TextView rootView, TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSentToFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSentToFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout params. addView then attaches the view, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_sent_to_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSentToFriendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both references come from this one cast. A root of another class throws ClassCastException,
    // and a null root has already been rejected above.
    TextView nameText = (TextView) rootView;

    return new ListitemSentToFriendBinding((TextView) rootView, nameText);
  }
}
