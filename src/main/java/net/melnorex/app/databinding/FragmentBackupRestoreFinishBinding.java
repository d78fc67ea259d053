/*
 * Binds the fragment_backup_restore_finish layout, whose ScrollView root must contain the
 * MaterialButton actionButton. inflate builds the view tree and passes it to bind, which returns
 * the binding once the button is found, or throws NullPointerException naming actionButton.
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

public final class FragmentBackupRestoreFinishBinding implements ViewBinding {
  
  public final ScrollView rootScrollView;

  /**
   * Not annotated, but bind constructs the binding only after finding this button.
   */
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

  @NonNull
  public static FragmentBackupRestoreFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupRestoreFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backup_restore_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupRestoreFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break can only leave id at R.id.actionButton for the message below.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentBackupRestoreFinishBinding((ScrollView) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
