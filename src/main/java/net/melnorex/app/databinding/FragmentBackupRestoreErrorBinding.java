/*
 * Binds the fragment_backup_restore_error layout, whose root must be a ScrollView. Both inflate
 * overloads end in bind, which requires the ids primaryButton and secondaryButton in that order.
 * The first one absent raises a NullPointerException naming it.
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

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

/**
 * Holds the root ScrollView of the restore error step and its two buttons.
 */
public final class FragmentBackupRestoreErrorBinding implements ViewBinding {
  /**
   * Public, so callers can use the ScrollView directly as well as through getRoot, which widens it
   * to View.
   */
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * Neither button field is annotated non-null. bind passes null for neither, so only direct
   * constructor callers can leave one empty.
   */
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public FragmentBackupRestoreErrorBinding(ScrollView rootScrollView,
      MaterialButton primaryButton,
      MaterialButton secondaryButton) {
    this.rootScrollView = rootScrollView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentBackupRestoreErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupRestoreErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the ScrollView itself. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_backup_restore_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupRestoreErrorBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks out with id still naming it. For example, an absent secondaryButton
    // yields a message naming R.id.secondaryButton.
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ScrollView.
      return new FragmentBackupRestoreErrorBinding((ScrollView) rootView, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
