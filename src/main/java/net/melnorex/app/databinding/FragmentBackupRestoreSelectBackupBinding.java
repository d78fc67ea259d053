/*
 * Binds the fragment_backup_restore_select_backup layout, whose root must be a ScrollView, to a
 * RecyclerView and one button. bind checks four ids in order. It keeps backupList and the button,
 * while selectBackupLayout and selectBackupTitle only have to exist. The first absent id raises a
 * NullPointerException naming it.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class FragmentBackupRestoreSelectBackupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView backupList;

  /**
   * Filled from the view with id selectButton, not an id named primaryButton; keep this in mind
   * when matching the field to the layout.
   */
  @NonNull
  public final MaterialButton primaryButton;

  public FragmentBackupRestoreSelectBackupBinding(@NonNull ScrollView rootView, @NonNull RecyclerView backupList, @NonNull MaterialButton primaryButton) {
    this.rootView = rootView;
    this.backupList = backupList;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupRestoreSelectBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupRestoreSelectBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the ScrollView itself. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_backup_restore_select_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupRestoreSelectBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // selectBackupLayout and selectBackupTitle are required but not kept, so removing either from
    // the layout breaks bind even though no field uses it.
    missingId: {
      id = R.id.selectBackupLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.backupList;
      RecyclerView backupList = ViewBindings.findChildViewById(rootView, id);
      if (backupList == null) {
        break missingId;
      }

      id = R.id.selectButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.selectBackupTitle;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ScrollView.
      return new FragmentBackupRestoreSelectBackupBinding((ScrollView) rootView, backupList, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
