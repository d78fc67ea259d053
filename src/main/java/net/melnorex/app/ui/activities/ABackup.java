/*
 * Shows one cloud backup, picked by the id that launch puts in the intent. onCreate binds the
 * layout, looks the backup up in a Realm tied to this activity's lifecycle, and finds the active
 * friend whose peer id the backup carries. updateViews then renders the backup and friend state,
 * and the buttons hand their clicks to BackupActionListener. A delete entry in the options menu
 * leads to showConfirmDialog. If no backup was found, backup stays null and onResume leaves the
 * screen.
 */
package net.melnorex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.helper.CloudBackupHelper;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityBackupBinding;
import net.melnorex.app.ui.views.SettingButtonView;
import net.melnorex.app.utilities.DialogClickForwarder;
import net.melnorex.app.utilities.FileHelper;

import unnamed.BackupActionListener;
import unnamed.BackupChangeListener;
import unnamed.BackupDialogClickListener;

public class ABackup extends ToolbarActivity {

    /* Intent extra keys. */
    private static final String BACKUP_ID = "BACKUP_ID";

    public static final int DEFAULT_VALUE = 0;

    /* Template variables. */
    public ActivityBackupBinding binding;
    /**
     * Created while the activity is constructed, before onCreate, and handed the activity's
     * lifecycle through RealmLifecycle. The query in onCreate therefore uses it without opening or
     * closing a Realm itself.
     */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    /**
     * Null when the intent has no BACKUP_ID extra or no CloudBackup matches it. onResume relies on
     * that null to close the screen, and updateViews and showConfirmDialog return early on it.
     */
    public CloudBackup backup;
    /**
     * Null when the backup has no peer id or no active friend has that id. Most of the screen
     * switches on this: which buttons are visible, where the status text comes from, and whether
     * the delete menu appears.
     */
    public Friend friend;
    public ActivityRunnable listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Entry point for other screens. The id is stored under BACKUP_ID, the same key onCreate reads
     * back.
     */
    public static void launch(@NonNull Activity activity, @NonNull String backupId) {
        Intent intent = new Intent(activity, ABackup.class);
        intent.putExtra(BACKUP_ID, backupId);
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_backup, null, false);

        // Bind the views, failing on the first missing one.
        int missingId;
        // Each lookup sets missingId before searching, so a break leaves the id of the first
        // missing view. The success path ends with a return, so the exception after the block is
        // reached only when a view is missing.
        bindViews: {
            missingId = 2131296375;
            SettingButtonView frameActionButton = ViewBindings.findChildViewById(view, missingId);
            if (frameActionButton == null)
                break bindViews;
            missingId = 2131296469;
            SettingButtonView restoreButton = ViewBindings.findChildViewById(view, missingId);
            if (restoreButton == null)
                break bindViews;
            missingId = 2131296563;
            ImageView frameIcon = ViewBindings.findChildViewById(view, missingId);
            if (frameIcon == null)
                break bindViews;
            missingId = 2131296565;
            TextView backupName = ViewBindings.findChildViewById(view, missingId);
            if (backupName == null)
                break bindViews;
            missingId = 2131296566;
            ImageView statusIcon = ViewBindings.findChildViewById(view, missingId);
            if (statusIcon == null)
                break bindViews;
            missingId = 2131296900;
            SettingButtonView recoveryKeyButton = ViewBindings.findChildViewById(view, missingId);
            if (recoveryKeyButton == null)
                break bindViews;
            missingId = 2131296909;
            SettingButtonView backupSettingsButton = ViewBindings.findChildViewById(view, missingId);
            if (backupSettingsButton == null)
                break bindViews;
            missingId = 2131296997;
            FlexboxLayout backupContentLayout = ViewBindings.findChildViewById(view, missingId);
            if (backupContentLayout == null)
                break bindViews;
            missingId = 2131296998;
            TextView picturesCount = ViewBindings.findChildViewById(view, missingId);
            if (picturesCount == null)
                break bindViews;
            missingId = 2131296999;
            TextView backupSize = ViewBindings.findChildViewById(view, missingId);
            if (backupSize == null)
                break bindViews;
            missingId = 2131297000;
            TextView videosCount = ViewBindings.findChildViewById(view, missingId);
            if (videosCount == null)
                break bindViews;
            missingId = 2131297002;
            TextView statusDescription = ViewBindings.findChildViewById(view, missingId);
            if (statusDescription == null)
                break bindViews;
            missingId = 2131297005;
            TextView statusTitle = ViewBindings.findChildViewById(view, missingId);
            if (statusTitle == null)
                break bindViews;
            missingId = 2131297061;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, missingId);
            if (actionButton == null)
                break bindViews;
            missingId = 2131297066;
            // The toolbar is only checked for presence. It is not passed into
            // ActivityBackupBinding.
            if ((MaterialToolbar) ViewBindings.findChildViewById(view, missingId) == null)
                break bindViews;

            RelativeLayout rootView = (RelativeLayout) view;
            binding = new ActivityBackupBinding(rootView, frameActionButton, restoreButton, frameIcon, backupName,
                                                statusIcon, recoveryKeyButton, backupSettingsButton,
                                                backupContentLayout, picturesCount, backupSize, videosCount,
                                                statusDescription, statusTitle, actionButton);
            setContentView(rootView);

            showTitleWithUp(getString(R.string.nav_title_backup_details));

            this.listener = new ActivityRunnable(this, 0);

            String backupId = getIntent().getStringExtra(BACKUP_ID);
            // With no id the views are still shown and the feature flag is still recorded, but
            // backup stays null and onResume backs out.
            if (backupId != null) {

                // Look up the backup by its id.
                OnlineBackupRepository.getInstance();
                RealmQuery<CloudBackup> query = realm.where(CloudBackup.class);
                query.equalTo("backupId", backupId);
                // findFirst returns the first CloudBackup whose backupId matches, or null if none
                // does.
                backup = query.findFirst();
                if (backup != null) {
                    // Only backups that carry a peer id are matched to a friend. An inactive or
                    // unknown peer also leaves friend null.
                    this.friend = backup.getPeerId() != null ? FriendRepository.getActiveFriendByPeerId(realm, this.backup.getPeerId()) : null;

                    // The friend is bound as well and may be null here. Both bindings are set up
                    // before the first updateViews call.
                    RealmLifecycle.bindModelToActivity(this, backup, new BackupChangeListener(this, (byte) 0));
                    RealmLifecycle.bindModelToActivity(this, this.friend, new BackupChangeListener(this, (byte) 1));
                    updateViews();

                    binding.frameActionButton.setOnClickListener(new BackupActionListener(this, (byte) 1));
                    binding.backupSettingsButton.setOnClickListener(new BackupActionListener(this, (byte) 5));
                    binding.recoveryKeyButton.setOnClickListener(new BackupActionListener(this, (byte) 3));
                    binding.restoreButton.setOnClickListener(new BackupActionListener(this, (byte) 4));
                    binding.actionButton.setOnClickListener(new BackupActionListener(this, (byte) 0));
                    // The frame action needs a friend on protocol 11 or later. For example, a
                    // friend on protocol 10 hides both this button and the restore button, because
                    // restore is shown only when there is no friend at all.
                    binding.frameActionButton.setVisibility(friend != null && friend.getProtocolVersion() >= 11 ? View.VISIBLE : View.GONE);
                    binding.restoreButton.setVisibility(friend != null ? View.GONE : View.VISIBLE);
                }
            }

            // Recorded every time the layout binds, even when the backup lookup fails.
            NoBackupData.getInstance().putBoolean("KEY_HAS_VIEWED_FEATURE_BACKUP", true);
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // A visible restore button means there is no matching friend. Returning false then shows
        // no menu, so delete is offered only for backups linked to a friend.
        if (binding.restoreButton.getVisibility() == View.VISIBLE)
            return false;
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu_delete_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Sends the toolbar's up arrow through the back dispatcher, so it takes the same path
            // as the system back action.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (itemId == R.id.delete) {
            showConfirmDialog();
            return true;
        }
        return false;
    }

    public final void updateViews() {
        // The backup can be null, or deleted from Realm while change listeners are still attached.
        // Reading fields of an invalid object would fail, so rendering stops here.
        if (backup == null || !RealmObject.isValid(backup))
            return;

        binding.backupName.setText(backup.getName());
        // INVISIBLE rather than GONE keeps the layout's space while the backup is still in setup.
        binding.backupContentLayout.setVisibility(backup.isInSetup() ? View.INVISIBLE : View.VISIBLE);
        binding.picturesCount.setText(getString(R.string.pictures_count, backup.getPictureCount()));
        binding.videosCount.setText(getString(R.string.videos_count, backup.getVideoCount()));
        binding.backupSize.setText(FileHelper.formatFileSize(backup.getTotalSize()));
        binding.frameIcon.setImageResource(CloudBackupHelper.getFrameIconResource(friend));

        // Status content comes from the friend when one exists, otherwise from the backup. Without
        // a friend, the icon below is replaced by a warning, so the handle's icon is used only in
        // the friend case.
        CloudBackupHelper.BackupStatusUIContent handle = friend != null ? CloudBackupHelper.getFriendStatusContent(binding.getRoot().getContext(), friend) : CloudBackupHelper.getBackupStatusContent(binding.getRoot().getContext(), backup);
        binding.statusIcon.setImageResource(this.friend == null ? R.drawable.ic_warning : handle.icon);
        binding.statusTitle.setText(handle.title);
        binding.statusDescription.setText(handle.description);

        binding.backupSettingsButton.setEnabled(!backup.isInSetup());
        binding.backupSettingsButton.setAlpha(backup.isInSetup() ? 0.5f : 1.0f);
        binding.recoveryKeyButton.setEnabled(!backup.isInSetup());
        // Enabled state follows setup, but alpha follows the recovery key. A finished backup with
        // no recovery key stays clickable yet is drawn at half alpha.
        binding.recoveryKeyButton.setAlpha(backup.getRecoveryKey() != null ? 1.0f : 0.5f);

        // All three must hold. For example, a finished backup whose friend reports backup status 7
        // leaves the frame action disabled at half alpha.
        final boolean isButtonEnabled = !backup.isInSetup() && friend != null && friend.getBackupStatus() != 7;
        binding.frameActionButton.setEnabled(isButtonEnabled);
        binding.frameActionButton.setAlpha(isButtonEnabled ? 1.0f : 0.5f);
    }

    /** The restore button: restores this backup onto a frame. */
    public final void startBackup() {
        // Assumes backup is non-null. It passes the backup id to ABackupRestore under the same
        // BACKUP_ID key.
        startActivity(new Intent(this, ABackupRestore.class).putExtra("BACKUP_ID", backup.getBackupId()));
    }

    public final void showConfirmDialog() {
        // The same guard as updateViews, since the dialog reads the peer id, backup id and restore
        // peers from the model.
        if (backup == null || !RealmObject.isValid(backup))
            return;

        String peerId = backup.getPeerId();
        String backupId = backup.getBackupId();
        // With no restore peers, the plain delete message is used, with listener mode 0 and
        // forwarder code 0. Otherwise the force-delete message is shown with mode 1 and code 1.
        // Both dialogs capture the ids up front rather than the Realm object.
        if (backup.getRestorePeerIds().isEmpty()) {
            BackupDialogClickListener clickListener = new BackupDialogClickListener(this, peerId, backupId, (byte) 0);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setNegativeButton(R.string.cancel, new DismissDialogListener(8)).setPositiveButton(R.string.delete, new DialogClickForwarder(this, clickListener, 0)).setTitle(R.string.backup_delete_title).setMessage(R.string.backup_delete_desc).show();
            return;
        }

        BackupDialogClickListener clickListener = new BackupDialogClickListener(this, peerId, backupId, (byte) 1);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(2)).setPositiveButton(R.string.delete, new DialogClickForwarder(this, clickListener, 1)).setTitle(R.string.backup_delete_title).setMessage(R.string.backup_delete_force_delete_desc).show();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs after onCreate, so an unknown or missing backup id closes the screen as soon as it
        // appears. A backup that was found but later deleted is not null, so it does not trigger
        // this.
        if (backup == null) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
