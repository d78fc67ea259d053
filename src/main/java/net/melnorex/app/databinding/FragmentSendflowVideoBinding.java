/*
 * Holds a ConstraintLayout root and its MediaDisplayView, exposed through getRoot and a public
 * field. The class has no inflate or bind, so callers look up both views themselves and pass them
 * to the constructor.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.melnorex.app.ui.views.MediaDisplayView;

public final class FragmentSendflowVideoBinding implements ViewBinding {
  
  public final ConstraintLayout rootLayout;

  public final MediaDisplayView mediaDisplay;

  public FragmentSendflowVideoBinding(ConstraintLayout rootLayout,
      MediaDisplayView mediaDisplay) {
    this.rootLayout = rootLayout;
    this.mediaDisplay = mediaDisplay;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
