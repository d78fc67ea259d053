/*
 * Binds the fragment_backup_restore_pairing layout, whose root must be a ScrollView, to a code
 * input and three buttons. Both inflate overloads end in bind. bind requires codeInput,
 * primaryButton, scanButton and helpButton in that order and keeps each of them. The first one
 * absent raises a NullPointerException naming it.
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
 * Holds the root ScrollView of the restore pairing step, its code input and its buttons.
 */
public final class FragmentBackupRestorePairingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * This field and the three buttons carry no non-null annotation. bind passes null for none of
   * them; only direct constructor callers can.
   */
  public final TextInputEditText codeInput;

  public final MaterialButton primaryButton;

  public final MaterialButton scanButton;

  public final MaterialButton helpButton;

  /**
   * The three MaterialButton parameters share one type, so swapping primaryButton, scanButton and
   * helpButton here would still compile; bind passes them in parameter order.
   */
  public FragmentBackupRestorePairingBinding(ScrollView rootScrollView,
      TextInputEditText codeInput,
      MaterialButton primaryButton,
      MaterialButton scanButton,
      MaterialButton helpButton) {
    this.rootScrollView = rootScrollView;
    this.codeInput = codeInput;
    this.primaryButton = primaryButton;
    this.scanButton = scanButton;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentBackupRestorePairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupRestorePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the ScrollView; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_backup_restore_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupRestorePairingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. If both scanButton and helpButton are missing, the
    // message names scanButton, because the block is left at the first failure.
    missingId: {
      id = R.id.codeInput;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scanButton;
      MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ScrollView.
      return new FragmentBackupRestorePairingBinding((ScrollView) rootView, codeInput, primaryButton, scanButton, helpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
