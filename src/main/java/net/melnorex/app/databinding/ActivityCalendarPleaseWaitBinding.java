package net.melnorex.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the root ConstraintLayout and its action button. getRoot returns the layout given to the
 * constructor.
 */
public final class ActivityCalendarPleaseWaitBinding implements ViewBinding {
  
  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public ActivityCalendarPleaseWaitBinding(ConstraintLayout rootLayout,
      MaterialButton actionButton) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
