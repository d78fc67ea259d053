/*
 * Binds the guest-account layout under a LinearLayout root: a create button, and a name field with
 * its TextInputLayout. bind requires these three views and a toolbar, keeps all but the toolbar,
 * and throws a NullPointerException naming the first id not found. The constructor stores the
 * root, the name field and its layout a second time under alias names.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ActivityCreateGuestAccountBinding implements ViewBinding {
  /**
   * Private, but readable through getRoot and through the public alias rootLayout, which holds the
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  /** The same view as {@link #rootView}, under the name other callers use. */
  @NonNull
  public final LinearLayout rootLayout;

  /** The same view as {@link #nameEditText}, under the name other callers use. */
  @NonNull
  public final AppCompatEditText nameInput;

  /** The same view as {@link #nameLayout}, under the name other callers use. */
  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * Every alias is set from a parameter, not looked up again. So rootLayout, nameInput and
   * nameInputLayout can never point at views other than their originals.
   */
  public ActivityCreateGuestAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton createButton, @NonNull AppCompatEditText nameEditText, @NonNull TextInputLayout nameLayout) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.rootLayout = rootView;
    this.nameInput = nameEditText;
    this.nameInputLayout = nameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGuestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGuestAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_create_guest_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGuestAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // Presence check only: bind fails without a toolbar, but the toolbar is not stored.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreateGuestAccountBinding((LinearLayout) rootView, createButton, nameEditText, nameLayout);
    }
    // id holds the last lookup attempted, so the message names exactly the view that was missing.
    // For example, it names name_layout when the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
