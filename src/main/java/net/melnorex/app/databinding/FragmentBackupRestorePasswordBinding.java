/*
 * Binds the fragment_backup_restore_password layout, whose root must be a ScrollView, to a
 * password input and one button. bind looks up passwordInput and then primaryButton, keeps both,
 * and throws a NullPointerException naming the first one absent.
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
import com.google.android.material.textfield.TextInputEditText;

import net.melnorex.app.R;

/**
 * Holds the root ScrollView of the restore password step, its password input and its button.
 */
public final class FragmentBackupRestorePasswordBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * Neither this field nor primaryButton is annotated non-null, but bind passes null for neither.
   */
  public final TextInputEditText passwordInput;

  public final MaterialButton primaryButton;

  public FragmentBackupRestorePasswordBinding(ScrollView rootScrollView,
      TextInputEditText passwordInput,
      MaterialButton primaryButton) {
    this.rootScrollView = rootScrollView;
    this.passwordInput = passwordInput;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentBackupRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout's ScrollView. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_backup_restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupRestorePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Leaving early keeps id at the failing lookup, so a missing primaryButton is reported by that
    // id.
    missingId: {
      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ScrollView.
      return new FragmentBackupRestorePasswordBinding((ScrollView) rootView, passwordInput, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
