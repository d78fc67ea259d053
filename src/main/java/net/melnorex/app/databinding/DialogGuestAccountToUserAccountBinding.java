package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding for the guest to user account dialog.
 */
public final class DialogGuestAccountToUserAccountBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
