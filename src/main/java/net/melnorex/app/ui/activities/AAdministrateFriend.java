/*
 * Shows one friend's detail screen for the peer id carried in the launching intent and keeps it in
 * step with the stored record. createIntent builds that intent. onCreate inflates and checks the
 * layout. onResume loads the friend from the lifecycle-bound Realm, fills the views through
 * updateViews and registers the activity as a change listener, which onPause removes again.
 * onChange re-runs updateViews on each live change, and the three buttons route through
 * AdministrateFriendClickListener, which reads the activity's current friend at click time.
 */
package net.melnorex.app.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.ObjectChangeSet;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmQuery;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.data.helper.CloudBackupHelper;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityAdministrateFriendBinding;
import net.melnorex.app.ui.views.SettingButtonView;
import net.melnorex.app.utilities.ClipboardCopyListener;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogButtonListener;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.IntentHelper;

import unnamed.BackgroundTaskRunnable;

public class AAdministrateFriend extends AAdministrateFriendsBase implements RealmObjectChangeListener<Friend> {
    /**
     * Replaced on every onResume with the lookup result, which may be null, and by onChange with
     * each delivered live object.
     */
    public Friend friend;
    /**
     * The peer id travels under the extra key that onResume reads, so both must use the same key
     * string.
     */
    public static Intent createIntent(Context context, String peerId) {
        return new Intent(context, AAdministrateFriend.class).putExtra("INTENT_EXTRA_PEER_ID", peerId);
    }

    /** Realm instance. */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());

    /** The binding instance. */
    public ActivityAdministrateFriendBinding binding;

    /**
     * Each required child is looked up in turn, and missingId is advanced before each lookup, so
     * when one is absent the exception names exactly that view. For example, if the first three
     * lookups succeed and the fourth returns null, missingId still holds the fourth id. A text
     * view and the toolbar are only tested for presence and are not passed to the binding. Once
     * every view is found, the binding is built, the layout is set, and the title bar with up
     * navigation is shown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492896, null, false);
        int missingId = 2131296374;
        SettingButtonView backupButton = (SettingButtonView) ViewBindings.findChildViewById(view, 2131296374);
        if (backupButton != null) {
            missingId = 2131296495;
            if ((TextView) ViewBindings.findChildViewById(view, 2131296495) != null) {
                missingId = 2131296563;
                ImageView backupStatusImage = (ImageView) ViewBindings.findChildViewById(view, 2131296563);
                if (backupStatusImage != null) {
                    missingId = 2131296565;
                    TextView avatarText = (TextView) ViewBindings.findChildViewById(view, 2131296565);
                    if (avatarText != null) {
                        missingId = 2131296678;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131296678);
                        if (statusText != null) {
                            missingId = 2131296696;
                            TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131296696);
                            if (nameText != null) {
                                missingId = 2131296910;
                                TextView backupRankText = (TextView) ViewBindings.findChildViewById(view, 2131296910);
                                if (backupRankText != null) {
                                    missingId = 2131296952;
                                    SettingButtonView shareButton = (SettingButtonView) ViewBindings.findChildViewById(view,
                                            2131296952);
                                    if (shareButton != null) {
                                        missingId = 2131297003;
                                        ImageView onlineIndicator = (ImageView) ViewBindings.findChildViewById(view, 2131297003);
                                        if (onlineIndicator != null) {
                                            missingId = 2131297066;
                                            if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297066)
                                                    != null) {
                                                missingId = 2131297114;
                                                SettingButtonView framePhotosButton = (SettingButtonView) ViewBindings.findChildViewById(view,
                                                        2131297114);
                                                if (framePhotosButton != null) {
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = new ActivityAdministrateFriendBinding(root, backupButton, backupStatusImage,
                                                            avatarText, statusText, nameText, backupRankText, shareButton,
                                                            onlineIndicator, framePhotosButton);
                                                    setContentView(root);
                                                    sourceId = "FRIEND_DETAIL_VIEW";
                                                    showTitleWithUp(getString(R.string.friendManager_detailView_title));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu show; its items are handled in onOptionsItemSelected.
        new MenuInflater(this).inflate(R.menu.menu_friend, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two items it handles and false for any other, so those continue to
        // default handling.
        final int itemId = item.getItemId();
        if (itemId == R.id.show_broadcast_key_menu_item) {
            Friend friend = this.friend;
            // The key dialog has its own layout, and its four children are checked the same way as
            // in onCreate, with missingId naming the first absent one.
            View view = getLayoutInflater().inflate(2131492964, null, false);
            int missingId = 2131297017;
            Button copyButton = (Button) ViewBindings.findChildViewById(view, 2131297017);
            if (copyButton != null) {
                missingId = 2131297020;
                TextView keyText = (TextView) ViewBindings.findChildViewById(view, 2131297020);
                if (keyText != null) {
                    missingId = 2131297021;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131297021);
                    if (secondText != null) {
                        missingId = 2131297022;
                        TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131297022);
                        if (thirdText != null) {
                            ScrollView root = (ScrollView) view;
                            // Only the first half of the peer id is shown as the key
                            String peerId = friend.getPeerId();
                            // A 10-character peer id yields its first 5 characters. For an odd
                            // length, integer division rounds down, so 9 characters yield the
                            // first 4. An empty peer id gives an empty key.
                            String key = peerId.substring(0, peerId.length() / 2);
                            keyText.setText(key);
                            // Clearing the second and third text views leaves the key as the only
                            // text shown in the dialog.
                            secondText.setText("");
                            thirdText.setText("");
                            // The copied text is a string resource, a line break, the key and two
                            // further line breaks; the copy button's listener receives it.
                            String copyText = getString(2131886444) + "\n" + key + "\n\n";
                            copyButton.setOnClickListener(new ClipboardCopyListener(this, copyText, 0));
                            new MaterialAlertDialogBuilder(this).setView(root).setTitle(2131886315).show();
                            return true;
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else if (itemId == R.id.delete_menu_item) {
            // The friend is captured in a local, so the confirm action acts on this object even if
            // the field is replaced before the dialog is answered. The message is formatted with
            // the friend's place value.
            Friend friend = this.friend;
            String name = friend.getPlace();
            // On confirm, this logs the removal and posts a background task with the peer id to
            // the SDG controller. It then leaves the screen as a back press would.
            DialogInterface.OnClickListener deleteListener = (dialog, which) -> {
                CustomerIOLogger.logFriendRemoved(friend.getPeerId());
                ThreadSafeSDGController.instance.post(new BackgroundTaskRunnable(friend.getPeerId(), (byte) 3));
                getOnBackPressedDispatcher().onBackPressed();
            };
            // Only the positive button runs the removal; the negative button gets a
            // DialogButtonListener and does not touch the friend here.
            new MaterialAlertDialogBuilder(this).setNegativeButton(2131886276, new DialogButtonListener(7)).setPositiveButton(2131886280, deleteListener)
                    .setTitle(2131886832).setMessage(getString(2131886831, name)).show();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the addChangeListener call in onResume, so the listener is registered only
        // while the screen is resumed; with a null friend nothing was registered.
        if (friend != null) {
            RealmObject.removeChangeListener(friend, this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while paused, when no listener was
        // registered. A missing extra or unknown peer id leaves the views untouched.
        final String peerId = getIntent().getStringExtra("INTENT_EXTRA_PEER_ID");
        if (peerId != null) {
            this.friend = FriendRepository.getFriendByPeerId(this.realm, peerId);
            if (this.friend != null) {
                // The views are filled before the listener is added, so the screen is current even
                // if no change ever arrives.
                updateViews();
                RealmObject.addChangeListener(this.friend, this);
            }
        }
    }

    /**
     * Redraws the whole screen from the current friend and is called from onResume and onChange.
     * It needs friend and binding to be set.
     */
    public final void updateViews() {
        binding.avatarText.setText(friend.getPlace());
        final boolean subscriptionActive = SubscriptionRepository.getInstance().isSubscriptionActive();
        final boolean isOnline = FriendHelper.isOnline(friend);
        // Online friends get the positive status colour as the indicator tint, and all others get
        // the neutral one.
        ImageViewCompat.setImageTintList(binding.onlineIndicator, ColorStateList.valueOf(getColor(isOnline ? R.color.status_positive : R.color.status_neutral)));
        binding.nameText.setText(friend.getName());
        binding.statusText.setText(FriendHelper.getStatusText(getBaseContext(), friend));
        binding.backupStatusImage.setImageResource(CloudBackupHelper.getBackupIconResource(friend));

        // Update backup button
        final boolean isDeleteFramesEnabled = friend.getProtocolVersion() >= 10;
        // A button whose feature is unavailable is dimmed to half opacity. The click listener is
        // set either way, and what a click does is decided in the listener.
        binding.backupButton.setAlpha(isDeleteFramesEnabled ? 1.0f : 0.5f);
        binding.backupButton.setOnClickListener(new AdministrateFriendClickListener(this, 0));

        final CloudBackup cloudBackup = friend.getCloudBackup();
        final CloudBackupHelper.BackupStatusUIContent statusUIContent = CloudBackupHelper.getBackupStatusUIContent(this, friend);
        binding.backupButton.titleView.setText(statusUIContent.title);
        // Falls back to the default subtitle when the status content has no specific one.
        binding.backupButton.subtitleView.setText(statusUIContent.subtitle != null ? statusUIContent.subtitle : statusUIContent.defaultSubtitle);

        // The primary icon only shows whether a cloud backup object exists; the status icon comes
        // from the computed status content.
        binding.backupButton.primaryIcon.setImageResource(cloudBackup != null ? R.drawable.ic_storage : R.drawable.ic_no_storage);
        binding.backupButton.statusIcon.setImageResource(statusUIContent.iconResource);

        // With an active subscription, exactly one of the status icon and the value view is
        // visible: the status icon once the backup feature is marked as viewed, the value view
        // before that. Without a subscription both are gone. A flag that was never stored reads as
        // false.
        binding.backupButton.statusIcon.setVisibility(subscriptionActive && NoBackupData.getInstance().preferences.getBoolean("KEY_HAS_VIEWED_FEATURE_BACKUP", false) ? View.VISIBLE : View.GONE);
        binding.backupButton.valueView.setVisibility(subscriptionActive && !NoBackupData.getInstance().preferences.getBoolean("KEY_HAS_VIEWED_FEATURE_BACKUP", false) ? View.VISIBLE : View.GONE);

        // Look up the friend's cloud backup to show the backup rank
        OnlineBackupRepository.getInstance();
        // The backup is found by a Realm query on the peer id rather than through the friend's own
        // reference. The rank line is filled only when the match has a backup id.
        RealmQuery query = this.realm.where(CloudBackup.class);
        query.equalTo("peerId", friend.getPeerId());
        final CloudBackup backup = (CloudBackup) query.findFirst();
        final String backupId = backup != null ? backup.getBackupId() : null;
        if (backupId != null) {
            final int level = friend.getBackupStatus();
            // Status 0 or 6 clears the line, and 3 or 4 shows the rank formatted with the friend's
            // sort order, so status 4 with sort order 2 formats the rank string with 2. Any other
            // status, such as 1, shows the online-now text.
            if (level == 0 || level == 6) {
                binding.backupRankText.setText(null);
            } else {
                if (level == 3 || level == 4) {
                    binding.backupRankText.setText(getString(R.string.common_label_backupRank, friend.getSortOrder()));
                } else {
                    binding.backupRankText.setText(R.string.common_status_onlineNow);
                }
            }
        } else {
            binding.backupRankText.setText(null);
        }

        // Update view frame photos button
        final boolean isMuteFriendEnabled = friend.getProtocolVersion() >= 10 && (SubscriptionRepository.getInstance().isSubscriptionActive() && friend.hasPermissionViewPhotos());
        // Fully opaque only with protocol version 10 or higher, an active subscription and the
        // view-photos permission; lacking any one of them dims the button.
        binding.framePhotosButton.setAlpha(isMuteFriendEnabled ? 1.0f : 0.5f);
        binding.framePhotosButton.setOnClickListener(new AdministrateFriendClickListener(this, 1));
        // The value view shows only with a subscription while the frame photos feature is not yet
        // marked as viewed.
        binding.framePhotosButton.valueView.setVisibility(subscriptionActive && !NoBackupData.getInstance().preferences.getBoolean("KEY_HAS_VIEWED_FEATURE_VIEW_FRAME_PHOTOS", false) ? View.VISIBLE : View.GONE);

        // Sharing needs protocol version 3 or higher and the share-pairing-code permission, so a
        // version 2 friend is dimmed whatever its permissions.
        final boolean isShareFrameEnabled = friend.getProtocolVersion() >= 3 && friend.hasPermissionSharePairingCode();
        binding.shareButton.setAlpha(isShareFrameEnabled ? 1.0f : 0.5f);
        binding.shareButton.setOnClickListener(new AdministrateFriendClickListener(this, 2));
    }

    @Override
    public final void onChange(Friend model, ObjectChangeSet changeSet) {
        // A deleted or invalid object is skipped because updateViews reads its fields; the friend
        // field then keeps its previous reference.
        if ((changeSet != null && changeSet.isDeleted()) || !RealmObject.isValid(model)) {
            return;
        }
        // Storing the delivered object means later clicks and menu actions see this same live
        // record.
        this.friend = model;
        updateViews();
    }

    /**
     * The three buttons of the friend screen. Kind 0 is the online backup: without an active
     * subscription it opens the subscription screen, otherwise the friend's backup, or its setup when
     * the friend has none yet. Kind 1 opens the frame's photos and kind 2 shares the pairing code.
     */
    public static final class AdministrateFriendClickListener implements View.OnClickListener {
        /**
         * The friend is read from this activity at click time, not when the listener is created.
         */
        public final AAdministrateFriend activity;
        /**
         * Any value other than 0 or 1 takes the share branch.
         */
        public final int kind;

        public AdministrateFriendClickListener(AAdministrateFriend activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public final void onClick(View view) {
            final Friend friend = activity.friend;
            switch (kind) {
                case 0:
                    // The subscription is checked again on each click, independently of the state
                    // used when the views were drawn.
                    if (!SubscriptionRepository.hasActiveSubscription()) {
                        IntentHelper.startSubscriptionActivity(activity, -1);
                        return;
                    }
                    final CloudBackup backup = friend.getCloudBackup();
                    // A backup object without an id counts as no backup, so setup is launched with
                    // the friend's peer id, name and place.
                    if (backup != null && backup.getBackupId() != null) {
                        ABackup.launch(activity, backup.getBackupId());
                    } else {
                        ABackupSetup.launch(activity, friend.getPeerId(), friend.getName(), friend.getPlace());
                    }
                    return;
                case 1:
                    activity.onPicturesClicked(friend);
                    return;
                default:
                    activity.onSendClicked(friend);
            }
        }
    }
}
