/*
 * Holds typed references to the views of the activity_backup layout, so callers reach them without
 * doing their own lookups. A caller inflates the layout through either inflate method, or passes
 * an already inflated root to bind. bind looks up each required ID in turn and either builds the
 * binding from the views it found or throws, naming the first ID it could not find. The fields are
 * set once in the constructor, and the root must be a RelativeLayout for the cast in bind to
 * succeed.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;
import net.melnorex.app.ui.views.SettingButtonView;

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingButtonView frameActionButton;

  @NonNull
  public final SettingButtonView restoreButton;

  /**
   * This field is filled from the view with ID friend_icon, not from an ID of the same name.
   * Several fields below also take their view from an ID under another name, so a layout ID and
   * its lookup in bind must change together.
   */
  @NonNull
  public final ImageView frameIcon;

  @NonNull
  public final TextView backupName;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final SettingButtonView recoveryKeyButton;

  @NonNull
  public final SettingButtonView backupSettingsButton;

  @NonNull
  public final FlexboxLayout backupContentLayout;

  @NonNull
  public final TextView picturesCount;

  @NonNull
  public final TextView backupSize;

  @NonNull
  public final TextView videosCount;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Stores the views bind found exactly as they are given. It checks none of them, so a direct
   * caller must keep the non-null rule itself.
   */
  public ActivityBackupBinding(@NonNull RelativeLayout rootView, @NonNull SettingButtonView frameActionButton, @NonNull SettingButtonView restoreButton, @NonNull ImageView frameIcon, @NonNull TextView backupName, @NonNull ImageView statusIcon, @NonNull SettingButtonView recoveryKeyButton, @NonNull SettingButtonView backupSettingsButton, @NonNull FlexboxLayout backupContentLayout, @NonNull TextView picturesCount, @NonNull TextView backupSize, @NonNull TextView videosCount, @NonNull TextView statusDescription, @NonNull TextView statusTitle, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.frameActionButton = frameActionButton;
    this.restoreButton = restoreButton;
    this.frameIcon = frameIcon;
    this.backupName = backupName;
    this.statusIcon = statusIcon;
    this.recoveryKeyButton = recoveryKeyButton;
    this.backupSettingsButton = backupSettingsButton;
    this.backupContentLayout = backupContentLayout;
    this.picturesCount = picturesCount;
    this.backupSize = backupSize;
    this.videosCount = videosCount;
    this.statusDescription = statusDescription;
    this.statusTitle = statusTitle;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but the inflater does not attach, so the root still gets layout
    // parameters made by the parent. The root is then added by hand only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before it searches, so when a view is absent the break leaves id holding
    // that view's ID, and the code after the block turns it into the error message. When several
    // views are absent, the order of these lookups decides which ID is reported.
    missingId: {
      id = R.id.frameActionButton;
      SettingButtonView frameActionButton = ViewBindings.findChildViewById(rootView, id);
      if (frameActionButton == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      SettingButtonView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ImageView frameIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.friend_avatar;
      TextView backupName = ViewBindings.findChildViewById(rootView, id);
      if (backupName == null) {
        break missingId;
      }

      id = R.id.friend_status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.recoveryKeyButton;
      SettingButtonView recoveryKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryKeyButton == null) {
        break missingId;
      }

      // The settings button comes from preview_ratio_layout, and the pictures and videos counts
      // below come from photos_title and photos_description.
      id = R.id.preview_ratio_layout;
      SettingButtonView backupSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (backupSettingsButton == null) {
        break missingId;
      }

      id = R.id.photos_header;
      FlexboxLayout backupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (backupContentLayout == null) {
        break missingId;
      }

      id = R.id.photos_title;
      TextView picturesCount = ViewBindings.findChildViewById(rootView, id);
      if (picturesCount == null) {
        break missingId;
      }

      id = R.id.backupSize;
      TextView backupSize = ViewBindings.findChildViewById(rootView, id);
      if (backupSize == null) {
        break missingId;
      }

      id = R.id.photos_description;
      TextView videosCount = ViewBindings.findChildViewById(rootView, id);
      if (videosCount == null) {
        break missingId;
      }

      id = R.id.statusDescription;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The toolbar must exist for bind to succeed, but no field keeps it, so it is checked and
      // then dropped.
      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast throws ClassCastException if
      // the root given to bind is not a RelativeLayout.
      return new ActivityBackupBinding((RelativeLayout) rootView, frameActionButton, restoreButton, frameIcon, backupName, statusIcon, recoveryKeyButton, backupSettingsButton, backupContentLayout, picturesCount, backupSize, videosCount, statusDescription, statusTitle, actionButton);
    }
    // getResourceName gives the full resource name of the first missing ID, and the
    // NullPointerException carries it so the crash names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
