/*
 * Wraps the fragment_backup_setup_wait layout, whose ScrollView root has no child views bound by
 * ID. inflate builds the view tree, and bind checks and casts the root.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.melnorex.app.R;

public final class FragmentBackupSetupWaitBinding implements ViewBinding {
  
  public final ScrollView rootScrollView;

  public FragmentBackupSetupWaitBinding(ScrollView rootScrollView) {
    this.rootScrollView = rootScrollView;
  }

  @Override
  public View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentBackupSetupWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupSetupWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backup_setup_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupSetupWaitBinding bind(@NonNull View rootView) {
    // A null root would pass the cast and be stored, so bind throws NullPointerException with the
    // message "rootView" before casting.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentBackupSetupWaitBinding((ScrollView) rootView);
  }
}
