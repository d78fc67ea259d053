/*
 * Binds the fragment_backup_restore_wait layout, whose ScrollView root must contain the views
 * headline, progressWheel, stepDescription and stepTitle, though the binding keeps only the root.
 * inflate builds the view tree and passes it to bind, which verifies the four IDs in order and
 * throws NullPointerException naming the first absent one.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class FragmentBackupRestoreWaitBinding implements ViewBinding {
  
  public final ScrollView rootScrollView;

  public FragmentBackupRestoreWaitBinding(ScrollView rootScrollView) {
    this.rootScrollView = rootScrollView;
  }

  @Override
  public View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentBackupRestoreWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupRestoreWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, so bind wraps the right
    // view. The manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backup_restore_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupRestoreWaitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // These searches only test presence, so any view type satisfies them. If headline and
    // progressWheel exist but stepDescription does not, id is stepDescription and stepTitle is
    // never searched.
    missingId: {
      id = R.id.headline;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.progressWheel;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.stepDescription;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new FragmentBackupRestoreWaitBinding((ScrollView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
