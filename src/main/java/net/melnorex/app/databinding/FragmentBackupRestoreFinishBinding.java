package net.melnorex.app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the root ScrollView and its action button. getRoot returns the ScrollView given to the
 * constructor.
 */
public final class FragmentBackupRestoreFinishBinding implements ViewBinding {
  
  public final ScrollView rootScrollView;

  public final MaterialButton actionButton;

  public FragmentBackupRestoreFinishBinding(ScrollView rootScrollView,
      MaterialButton actionButton) {
    this.rootScrollView = rootScrollView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootScrollView;
  }
}
