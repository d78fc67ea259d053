package net.melnorex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.melnorex.app.ui.views.ProfileHeaderView;

/**
 * Holds the root LinearLayout and the profile header view. getRoot returns the constructor's
 * layout.
 */
public final class ActivityUserAccountBinding implements ViewBinding {
  
  public final LinearLayout rootLayout;

  public final ProfileHeaderView profileHeader;

  public ActivityUserAccountBinding(LinearLayout rootLayout, ProfileHeaderView profileHeader) {
    this.rootLayout = rootLayout;
    this.profileHeader = profileHeader;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
