package net.melnorex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Exposes the root ScrollView and the pairing code image. getRoot returns the ScrollView passed in
 * as rootScrollView, which sits above every other view.
 */
public final class DialogShowPairingCodeBinding implements ViewBinding {
  
  public final ScrollView rootScrollView;

  public final ImageView pairingCodeImage;

  public DialogShowPairingCodeBinding(ScrollView rootScrollView, TextView goToSettingsButton,
      MaterialButton closeButton, TextView titleLabel, RelativeLayout pairingCodePlaceholder,
      ImageView pairingCodeImage, TextView manualPairingLabel) {
    this.rootScrollView = rootScrollView;
    this.pairingCodeImage = pairingCodeImage;
  }

  @Override
  public View getRoot() {
    return rootScrollView;
  }
}
