/*
 * Binds the dialog_show_pairing_code layout, whose ScrollView root must contain six views: three
 * TextViews, a RelativeLayout, an ImageView and a MaterialButton. inflate builds the view tree and
 * passes it to bind. bind finds the six views by ID in a fixed order and hands all of them to the
 * constructor, which keeps only the root and the image. A missing view ends bind with a
 * NullPointerException naming its ID.
 */
package net.melnorex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;

public final class DialogShowPairingCodeBinding implements ViewBinding {
  
  public final ScrollView rootScrollView;

  /**
   * Set from the constructor's sixth argument, which bind fills with the view found under
   * pairing_code_qr_image.
   */
  public final ImageView pairingCodeImage;

  /**
   * Of the seven arguments, only the root and the ImageView are stored in fields.
   */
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

  @NonNull
  public static DialogShowPairingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowPairingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, so bind wraps the right
    // view. The manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_pairing_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowPairingCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is recorded before its search, and a null result breaks past the constructor, so the
    // message names the first missing view. For example, with the description, copy layout and
    // text found but no pairing_code_qr_image, id is that ID.
    missingId: {
      id = R.id.pairing_code_description;
      TextView pairingCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (pairingCodeDescription == null) {
        break missingId;
      }

      id = R.id.pairing_code_copy_layout;
      RelativeLayout pairingCodeCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairingCodeCopyLayout == null) {
        break missingId;
      }

      id = R.id.pairing_code_text;
      TextView pairingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (pairingCodeText == null) {
        break missingId;
      }

      id = R.id.pairing_code_qr_image;
      ImageView pairingCodeQrImage = ViewBindings.findChildViewById(rootView, id);
      if (pairingCodeQrImage == null) {
        break missingId;
      }

      id = R.id.pairing_code_expiration;
      TextView pairingCodeExpiration = ViewBindings.findChildViewById(rootView, id);
      if (pairingCodeExpiration == null) {
        break missingId;
      }

      id = R.id.pairing_code_share_button;
      MaterialButton pairingCodeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (pairingCodeShareButton == null) {
        break missingId;
      }

      return new DialogShowPairingCodeBinding((ScrollView) rootView, pairingCodeText, pairingCodeShareButton, pairingCodeDescription, pairingCodeCopyLayout, pairingCodeQrImage, pairingCodeExpiration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
