package net.melnorex.app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ScrollView, which getRoot returns.
 */
public final class FragmentBackupRestoreWaitBinding implements ViewBinding {
  
  public final ScrollView rootScrollView;

  public FragmentBackupRestoreWaitBinding(ScrollView rootScrollView) {
    this.rootScrollView = rootScrollView;
  }

  @Override
  public View getRoot() {
    return rootScrollView;
  }
}
