package net.melnorex.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Exposes the root LinearLayout and the primary button. getRoot returns the layout passed in as
 * rootLayout.
 */
public final class BottomSheetWarningBinding implements ViewBinding {

  public final LinearLayout rootLayout;

  public final Button primaryButton;

  public BottomSheetWarningBinding(LinearLayout rootLayout, Button primaryButton,
      TextView titleTextView, MaterialButton secondaryButton, TextView messageTextView,
      AppCompatCheckBox doNotShowAgainCheckbox) {
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
