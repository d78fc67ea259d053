/*
 * Binds the views of the backup row that carries a radio control to typed fields. The inflate
 * overloads inflate R.layout.listitem_backup_radio, optionally add it to a parent, and call bind.
 * bind checks each required id in a fixed order and throws a NullPointerException naming the first
 * missing one. Otherwise it casts the root to RelativeLayout and builds the binding from seven
 * child views. ownerText, iconLayout, statusIcon, radio, contentLayout and statusLayout must be
 * present but are not exposed, so the radio view itself has no field here.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ListitemBackupRadioBinding implements ViewBinding {
  /**
   * Exposed to callers only as a View through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView backupImage;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView picturesText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView videosText;

  /**
   * The parameters follow the order in which bind looks the views up, not the order in which the
   * fields are declared. A direct caller must match this order, and swapping two TextView
   * arguments would compile without error.
   */
  public ListitemBackupRadioBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountText, @NonNull ImageView backupImage, @NonNull TextView detailsText, @NonNull TextView nameText, @NonNull TextView picturesText, @NonNull TextView sizeText, @NonNull TextView videosText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.backupImage = backupImage;
    this.accountText = accountText;
    this.detailsText = detailsText;
    this.picturesText = picturesText;
    this.sizeText = sizeText;
    this.videosText = videosText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBackupRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemBackupRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row itself. The manual addView below does that, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_backup_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBackupRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view leaves this block with id set to that view's id. The statement after the
    // block reports it.
    missingId: {
      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.ownerText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.backupImage;
      ImageView backupImage = ViewBindings.findChildViewById(rootView, id);
      if (backupImage == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      // statusIcon only has to exist in this row. This class keeps no field for it, unlike the
      // plain backup row.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The radio view is required to exist, but it is not stored.
      id = R.id.radio;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.picturesText;
      TextView picturesText = ViewBindings.findChildViewById(rootView, id);
      if (picturesText == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.videosText;
      TextView videosText = ViewBindings.findChildViewById(rootView, id);
      if (videosText == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast assumes the row's root is a RelativeLayout and throws ClassCastException for any
      // other root type.
      return new ListitemBackupRadioBinding((RelativeLayout) rootView, accountText, backupImage, detailsText, nameText, picturesText, sizeText, videosText);
    }
    // The message holds the full resource name of the first id that failed, in check order. Later
    // ids are never checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
