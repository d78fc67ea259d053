package net.melnorex.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root FrameLayout and the username input field. getRoot returns the constructor's root.
 */
public final class DialogEditUsernameBinding implements ViewBinding {
  
  public final FrameLayout rootLayout;

  public final EditText usernameInput;

  public DialogEditUsernameBinding(FrameLayout rootLayout, EditText usernameInput) {
    this.rootLayout = rootLayout;
    this.usernameInput = usernameInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
