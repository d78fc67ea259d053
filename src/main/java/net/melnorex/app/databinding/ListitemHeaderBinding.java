package net.melnorex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Both fields are stored as passed. Nothing here checks whether they are the same view.
 */
public final class ListitemHeaderBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView titleText;

  public ListitemHeaderBinding(TextView rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
