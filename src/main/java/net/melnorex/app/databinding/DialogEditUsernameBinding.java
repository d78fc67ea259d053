/*
 * Binds the dialog_edit_username layout, whose FrameLayout root must contain the EditText
 * username_input. inflate builds the view tree and passes it to bind. bind returns the binding
 * once the EditText is found, or throws NullPointerException carrying the resource name of
 * username_input.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.lang.NullPointerException;
import java.lang.String;

import net.melnorex.app.R;

public final class DialogEditUsernameBinding implements ViewBinding {
  
  public final FrameLayout rootLayout;

  /**
   * Not annotated, but bind never constructs the binding without finding this view.
   */
  public final EditText usernameInput;

  public DialogEditUsernameBinding(FrameLayout rootLayout, EditText usernameInput) {
    this.rootLayout = rootLayout;
    this.usernameInput = usernameInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogEditUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to wrap. Attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditUsernameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.username_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogEditUsernameBinding((FrameLayout) rootView, usernameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
