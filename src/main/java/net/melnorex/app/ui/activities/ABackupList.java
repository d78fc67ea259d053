/*
 * Lists the user's cloud backups from Realm, splitting them into backups whose peer id matches an
 * active friend and all remaining backups. The constructor binds a live Realm query whose changes,
 * like each onStart, run populateBackups. populateBackups refills two lists that the activity and
 * its adapter share, then refreshes the adapter and the subscription labels. The adapter shows
 * friend backups first and the others after them, and a header decoration puts a headline above
 * each group. onCreate must set the binding before populateBackups runs, because that method
 * writes to the binding's views.
 */
package net.melnorex.app.ui.activities;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.CloudBackupHelper;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityBackupListBinding;
import net.melnorex.app.databinding.ListitemBackupBinding;
import net.melnorex.app.databinding.ListitemHeaderBinding;
import net.melnorex.app.ui.BindingAdapter;
import net.melnorex.app.utilities.FileHelper;

import unnamed.BoundActionListener;

/**
 * Activity for managing cloud backups.
 */
public class ABackupList extends ToolbarActivity {

    public static final int DEFAULT_FLAG = 0;

    // Binding for activity_backup_list.xml
    public ActivityBackupListBinding binding;

    // Realm database instance
    public final Realm realm = RealmLifecycle.bindRealm(this.getLifecycle());

    // Realm query for all backups
    public final RealmResults<CloudBackup> backups;

    // List of backups belonging to friends
    public final ArrayList<CloudBackup> friendBackups = new ArrayList<>();

    // List of backups without a matching friend
    public final ArrayList<CloudBackup> otherBackups = new ArrayList<>();

    /*
     * Init activity.
     */
    public ABackupList() {
        // The field initializers, including the Realm bound to this activity's lifecycle, run
        // right after this call and before the body below, so the realm already exists when the
        // query is built.
        super();

        // Get backups from realm on changes
        backups = this.realm.where(CloudBackup.class).findAll();
        // On each change the callback gets the updated results and rebuilds both lists.
        // populateBackups writes to the binding, so it relies on onCreate having already set it.
        RealmLifecycle.bindResultsToActivity(this, this.backups, t -> this.populateBackups(t));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate activity layout
        final View view = this.getLayoutInflater().inflate(2131492899, null, false);
        // missingId is always set to the id about to be looked up, so when any lookup returns null
        // the exception at the end names the resource of that first absent view.
        int missingId = 2131296590;
        final TextView expiringLabel = ViewBindings.findChildViewById(view, 2131296590);
        if (expiringLabel != null) {
            missingId = 2131296591;
            final LinearLayout upgradeBanner = ViewBindings.findChildViewById(view, 2131296591);
            if (upgradeBanner != null) {
                missingId = 2131296692;
                final RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131296692);
                if (recyclerView != null) {
                    missingId = 2131297066;
                    final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131297066);
                    if (toolbar != null) {
                        missingId = 2131297096;
                        final TextView backupCount = ViewBindings.findChildViewById(view, 2131297096);
                        if (backupCount != null) {
                            // The cast assumes the inflated root is a RelativeLayout. The toolbar
                            // only has to exist; it is not passed into the binding.
                            final RelativeLayout root = (RelativeLayout) view;
                            this.binding = new ActivityBackupListBinding(root, expiringLabel, upgradeBanner, recyclerView, backupCount);
                            this.setContentView(root);
                            this.showTitleWithUp(this.getString(R.string.backup_list_title));

                            // Populate RecyclerView
                            this.binding.recyclerView.setAdapter(new BackupAdapter(this.friendBackups, this.otherBackups));
                            // The adapter gets the activity's own list objects, not copies, so
                            // refilling them in populateBackups changes what it shows. The
                            // decoration relies on the order friends-then-others to place its two
                            // headlines.
                            this.binding.recyclerView.addItemDecoration(new BindingAdapter.HeaderItemDecoration<ListitemHeaderBinding>((inflater, parent) -> ListitemHeaderBinding.inflate(inflater, parent, false)) {
                                @Override
                                public Integer getHeaderId(int itemIndex) {

                                    // Example with 2 friend and 3 other backups: index 0 gets the
                                    // friend headline, index 2 gets the other headline, and
                                    // indices 1, 3 and 4 get none. With no friend backups, index 0
                                    // equals the size 0, and because the size check comes first it
                                    // gets the other headline. With no other backups, index ==
                                    // size is past the last row, so that headline never shows.
                                    Integer headerStringId;

                                    if (itemIndex == ABackupList.this.friendBackups.size()) {
                                        headerStringId = R.string.backup_list_headline_other;
                                    } else if (itemIndex == 0) {
                                        headerStringId = R.string.backup_list_headline_nfc;
                                    } else {
                                        headerStringId = null;
                                    }

                                    return headerStringId;
                                }

                                // The cast assumes the item is an Integer string resource id, like
                                // the values getHeaderId returns.
                                @Override
                                public void bindHeader(ViewBinding binding, Object item) {
                                    ((ListitemHeaderBinding) binding).titleText.setText(((Integer) item).intValue());
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a nested lookup failed. getResourceName turns missingId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onStart() {
        // Runs after onCreate, so the binding is set. The fetch asks for a remote refresh, and its
        // result is handled by the listener. The direct populate call shows what Realm already
        // holds without waiting for it.
        super.onStart();

        // Refresh backups
        OnlineBackupRepository.getInstance().fetchAllBackups(new BoundActionListener((byte) 2, this));

        // Populate backup UI initially
        this.populateBackups(this.backups);
    }

    /*
     * Populates the view/list of backups.
     */
    public final void populateBackups(RealmResults<CloudBackup> backups) {

        // List of backups belonging to friends
        this.friendBackups.clear();

        // List of backups without a matching friend
        this.otherBackups.clear();

        // Walk through all backups...
        for (CloudBackup backup : backups) {

            // Check if backup is by one of our friends...
            Friend correspondingFriend = null;

            // Only backups with a peer id can belong to a friend
            if (backup.getPeerId() != null) {

                // Find friend by ID (if any)
                correspondingFriend = FriendRepository.getActiveFriendByPeerId(this.realm, backup.getPeerId());
            }

            // A friend?
            if (correspondingFriend != null) {

                // Only backups with a non-null peer id that matches an active friend get here. All
                // the rest, including those with no peer id, go to otherBackups.
                ABackupList.this.friendBackups.add(backup);
            } else {

                ABackupList.this.otherBackups.add(backup);
            }
        }

        // Apply data changes to backup list
        if (this.binding.recyclerView.getAdapter() != null) {
            // The adapter holds these same lists, which were cleared and refilled in place, so it
            // needs a full refresh to pick up the new sizes and order.
            this.binding.recyclerView.getAdapter().notifyDataSetChanged();
        }

        // Show how many backups the current user has
        this.binding.backupCount.setText(this.getString(R.string.backup_count,
                UserAccountData.getInstance().preferences.getInt("KEY_USER_SUBSCRIPTION_BACKUP_COUNT", 0),
                UserAccountData.getInstance().preferences.getInt("KEY_USER_SUBSCRIPTION_BACKUP_MAX_COUNT", 0)));

        // Show (or hide) purchase option
        this.binding.upgradeBanner.setVisibility(SubscriptionRepository.getInstance().isSubscriptionActive() ? View.GONE : View.VISIBLE);

        // Set text for backup expire date/time
        final Date paidUntilDateTime = new Date(UserAccountData.getInstance().preferences.getLong("KEY_USER_SUBSCRIPTION_PAID_UNTIL_TIME", 0L));
        // Missing preferences default to 0, so the paid-until time and the grace period then add
        // nothing.
        final long paidUntilDateTimeMillis = paidUntilDateTime.getTime();
        // The grace period is stored in seconds and multiplied by 1000L, so the sum is computed in
        // long and cannot overflow int. Example: a paid-until time of 1,000,000 ms and a grace of
        // 3,600 s give 1,000,000 + 3,600,000 = 4,600,000 ms.
        final long backupExpiringDateTimeMillis = paidUntilDateTimeMillis + (UserAccountData.getInstance().preferences.getInt("KEY_USER_SUBSCRIPTION_BACKUP_GRACE_PERIOD_SECONDS", 0) * 1000L);
        // Only the date and weekday are formatted, with no time of day. The application context
        // supplies the locale.
        final String backupExpiringDateTimeFormatted = DateUtils.formatDateTime(MainApplication.context, new Date(backupExpiringDateTimeMillis).getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);

        this.binding.expiringLabel.setText(this.getString(R.string.backup_list_expire_date, backupExpiringDateTimeFormatted));
    }

    /**
     * Maps adapter positions across the two lists, which are the activity's own instances.
     * Positions 0 to friendBackups.size() - 1 are friend backups, and the positions after them
     * index into otherBackups.
     */
    public class BackupAdapter extends BindingAdapter<ListitemBackupBinding> {

        public final ArrayList<CloudBackup> friendBackups;

        public final ArrayList<CloudBackup> otherBackups;

        public BackupAdapter(ArrayList<CloudBackup> friendBackups, ArrayList<CloudBackup> otherBackups) {
            // The inflate lambda builds each row binding without attaching it to the parent, so
            // the RecyclerView can attach the row itself.
            super((BindingAdapter.ViewBindingInflate) (inflater, parent) -> ListitemBackupBinding.inflate(inflater, parent, false));
            this.friendBackups = friendBackups;
            this.otherBackups = otherBackups;
        }

        /**
         * Example with 2 friend and 3 other backups: position 1 gives friendBackups[1], and
         * position 3 gives otherBackups[3 - 2] = otherBackups[1].
         */
        @Override
        public final void bindItem(ViewBinding binding, int position) {

            // Typecast
            final ListitemBackupBinding itemBinding = (ListitemBackupBinding) binding;

            CloudBackup backup;

            // Get backup by position
            if (position < friendBackups.size()) {
                backup = this.friendBackups.get(position);

            } else {
                final int backupIndex = position - this.friendBackups.size();
                backup = this.otherBackups.get(backupIndex);
            }

            // Add listener to item
            itemBinding.getRoot().setOnClickListener(v -> ABackup.launch(ABackupList.this, backup.getBackupId()));

            // Set name field
            itemBinding.name.setText(backup.getName());

            // Get friend by id
            Friend correspondingFriend = FriendRepository.getActiveFriendByPeerId(ABackupList.this.realm, backup.getPeerId());
            // The friend lookup is done again for each bound row. For a friend the status content
            // comes from the Friend record, otherwise from the backup itself.
            final CloudBackupHelper.BackupStatusUIContent backupStatusUIContent;

            // Backup of a friend?
            if (correspondingFriend != null) {

                // Get helper object for backup
                backupStatusUIContent = CloudBackupHelper.getFriendStatusContent(itemBinding.getRoot().getContext(), correspondingFriend);
            } else {

                backupStatusUIContent = CloudBackupHelper.getBackupStatusContent(itemBinding.getRoot().getContext(), backup);
            }

            // Apply account icon
            itemBinding.accountIcon.setImageResource(CloudBackupHelper.getAccountIconResId(correspondingFriend));

            // Set status icon and label depending on what type of item we got
            final int itemIconResId;

            // Friend rows take both icon and label from the friend status content. Other rows use
            // a fixed undo icon and a label from getStatusLabel, so their computed status content
            // only feeds nothing shown here besides being built.
            if (correspondingFriend != null) {
                itemIconResId = backupStatusUIContent.iconResId;
            } else {
                itemIconResId = R.drawable.vd_twotone_undo_24;
            }
            itemBinding.statusIcon.setImageResource(itemIconResId);

            final String statusLabel;

            if (correspondingFriend != null) {
                statusLabel = backupStatusUIContent.label;
            } else {
                statusLabel = CloudBackupHelper.getStatusLabel(ABackupList.this, backup);
            }
            itemBinding.accountText.setText(statusLabel);


            // Set meta info (description, picture count, video count,...
            itemBinding.detailsText.setText(backup.getDescription());

            // Set status-banner visibility
            final int statusBannerVisibility;

            // INVISIBLE rather than GONE, so a backup still in setup hides contentLayout but keeps
            // its space and the row height stays the same.
            if (backup.isInSetup()) {
                statusBannerVisibility = View.INVISIBLE;
            } else {
                statusBannerVisibility = View.VISIBLE;
            }

            itemBinding.contentLayout.setVisibility(statusBannerVisibility);


            // The picture and video counts are put into their strings through format arguments of
            // the string resources.
            final String pictureCountLabel = ABackupList.this.getString(R.string.backup_list_count_img, backup.getPictureCount());
            itemBinding.picturesText.setText(pictureCountLabel);

            final String videoCountLabel = ABackupList.this.getString(R.string.backup_list_count_video, backup.getVideoCount());
            itemBinding.videosText.setText(videoCountLabel);

            final String totalSizeLabel = FileHelper.formatFileSize(backup.getTotalSize());
            itemBinding.sizeText.setText(totalSizeLabel);

        }

        @Override
        public int getItemCount() {
            // Must agree with the position mapping in bindItem. Both lists are read live, so the
            // count changes as soon as populateBackups refills them.
            return this.friendBackups.size() + this.otherBackups.size();
        }
    }
}
