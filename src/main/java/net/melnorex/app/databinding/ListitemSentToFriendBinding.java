package net.melnorex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Both fields are stored as passed. Nothing here checks whether they are the same view.
 */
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
}
