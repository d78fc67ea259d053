/*
 * Waits while a backup restore runs for one peer, then moves to the finish or error screen based
 * on status events. onViewCreated reads the peer, backup, password and an already-initiated flag
 * from the ABackupRestore intent. onResume registers eventListener, then either runs
 * ensureBackupAccess once or posts a timeout and queues an SdgTask for the peer.
 * ensureBackupAccess calls initiateRestore right away when the stored CloudBackup already lists
 * the peer, and otherwise starts a background credentials task for subscribers only.
 * initiateRestore posts a second timeout, sends analytics, posts a DeferredTask and may fetch the
 * backup, after which RESTORE_STATUS events choose the next fragment.
 */
package net.melnorex.app.ui.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.concurrent.TimeUnit;

import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.databinding.FragmentBackupRestoreWaitBinding;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.SdgTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.ABackupRestore;
import net.melnorex.app.utilities.AnalyticsEvents;

import unnamed.DeferredTask;

public class BackupRestoreWaitFragment extends Fragment {
    /**
     * 60 seconds, that is 60 000 ms: the delay used for both BackupRestoreWaitRunnable posts on
     * rootScrollView.
     */
    public final static long timeoutMillis = TimeUnit.SECONDS.toMillis(60);
    public final static int initialStatus = 0;

    public FragmentBackupRestoreWaitBinding binding;

    /**
     * Bound to this fragment's lifecycle through RealmLifecycle at construction;
     * ensureBackupAccess and initiateRestore query CloudBackup through it.
     */
    final public Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    /**
     * Starts empty and is replaced from the PEER_ID extra only when the host activity is
     * ABackupRestore; eventListener compares incoming events against it.
     */
    public String peerId = "";
    public String backupId;
    public String encryptionPassword;
    /**
     * Set from the intent flag or by an INITIATE_RESTORE event; it decides which branch onResume
     * takes.
     */
    public boolean restoreInitiated;
    public boolean initiatedByFrame;
    /**
     * Makes onResume call ensureBackupAccess at most once; eventListener also sets it before its
     * own call.
     */
    private boolean accessRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131492984, container, false);
        int missingId;
        // Every required child view has to be present in the inflated layout
        missingView:
        {
            missingId = 2131296472;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131296651;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131297062;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131297070;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            // All four lookups succeeded; this binding keeps only the root view.
            ScrollView rootView = (ScrollView) view;
            this.binding = new FragmentBackupRestoreWaitBinding(rootView);
            return rootView;
        }
        // missingId still holds the lookup that failed, so the message names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Extras are read only from an ABackupRestore host; under any other host the fields keep
        // their initial values.
        if (getActivity() instanceof ABackupRestore) {
            peerId = requireActivity().getIntent().getStringExtra("PEER_ID");
            backupId = requireActivity().getIntent().getStringExtra("BACKUP_ID");
            encryptionPassword = requireActivity().getIntent().getStringExtra("ENCRYPTION_PASSWORD");
            initiatedByFrame = requireActivity().getIntent().getBooleanExtra("INITIATE_RESTORE_RECEIVED", false);
            // A restore already flagged in the intent counts as initiated, so onResume goes
            // straight to ensureBackupAccess.
            restoreInitiated = initiatedByFrame;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so events reach this fragment only while it is
        // resumed.
        EventNotifier.instance.registerListener(this.eventListener);
        if (restoreInitiated) {
            if (!accessRequested) {
                accessRequested = true;
                ensureBackupAccess();
            }
        }
        else {
            // Not yet initiated: each resume in this state posts runnable variant 0 to run 60 000
            // ms later and queues an SdgTask for the peer.
            binding.rootScrollView.postDelayed(new BackupRestoreWaitRunnable(this, 0), timeoutMillis);
            ThreadSafeSDGController.instance.runOnSdgThread(new SdgTask(peerId, 8));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventNotifier.instance.unregisterListener(this.eventListener);
    }

    public void ensureBackupAccess() {
        final OnlineBackupRepository repo = OnlineBackupRepository.getInstance();
        // Finds the first stored CloudBackup whose backupId matches this fragment's backupId.
        RealmQuery query = realm.where(CloudBackup.class);
        query.equalTo("backupId", backupId);
        CloudBackup backup = (CloudBackup) query.findFirst();
        // Restores immediately only when the record exists and its restore peer list already
        // contains this peer. A missing record or an unlisted peer falls through to the
        // subscription branch.
        if (backup != null && backup.getRestorePeerIds().contains(peerId)) {
            initiateRestore();
        } else {
            // Access for this peer is only requested with a subscription
            SubscriptionRepository.getInstance();
            if (SubscriptionRepository.isSubscribed()) {
                // The task gets the repository, backupId and peerId, and its callback holds a
                // reference to this fragment.
                OnlineBackupRepository.runInBackground(
                        new OnlineBackupCredentialsTask(repo, backupId, peerId, new ProfilePictureMenuCallback(this)));
            }
        }
    }

    public void initiateRestore() {
        // Posts the second timeout, runnable variant 1, before any other work, also 60 000 ms
        // ahead.
        binding.rootScrollView.postDelayed(new BackupRestoreWaitRunnable(this, 1), timeoutMillis);

        RealmQuery query = realm.where(CloudBackup.class);
        query.equalTo("backupId", backupId);
        CloudBackup backup = (CloudBackup) query.findFirst();

        // Analytics - include source info
        String initSource = initiatedByFrame ? "FRAME" : "CLIENT";
        // A record whose backupId is null or empty is reported as ARCHIVED; any non-empty ID gives
        // LIVE.
        String backupSource = (backup.getBackupId() != null && backup.getBackupId().length() != 0) ? "LIVE" : "ARCHIVED";
        AnalyticsEvents events = new AnalyticsEvents("RESTORE_INITIATED");
        BaseBundle params = events.params;
        params.putString("FRAME_ID", peerId);
        params.putString("BACKUP_ID", backupId);
        params.putString("INIT_SOURCE", initSource);
        params.putString("BACKUP_SOURCE", backupSource);
        events.send();

        // Hands peer, backup and password to the controller as one DeferredTask with type byte 26.
        ThreadSafeSDGController.instance.post(new DeferredTask((Object) peerId, (Object) backupId, (Object) encryptionPassword, (byte) 26));

        // Fetch the backup when it belongs to this peer
        if (this.peerId.equals(backup.getPeerId())) {
            OnlineBackupRepository.getInstance().fetchBackup(backupId, null);
        }
    }

    /**
     * Created once as a field, so the same instance is registered in onResume and unregistered in
     * onPause.
     */
    public final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event, Bundle data) {
            // Drops events that carry no data or name a different peer.
            if (data == null || !peerId.equals(data.getString("KEY_PEER_ID")))
                return;

            if (event == Event.INITIATE_RESTORE) {
                // Set before the call, so a later onResume neither sends the request again nor
                // repeats ensureBackupAccess.
                restoreInitiated = true;
                accessRequested = true;
                ensureBackupAccess();
            }
            else if (event == Event.RESTORE_STATUS) {
                // Status 2 shows BackupRestoreFinishFragment, and status 3 shows the error screen.
                // Any other status is ignored.
                switch (data.getInt("KEY_RESTORE_STATUS")) {
                    case 2:
                        // getParentFragmentManager throws when the fragment is not attached, hence
                        // the isAdded check.
                        if (isAdded()) {
                            FragmentHelper.showFragment(getParentFragmentManager(), BackupRestoreFinishFragment.class);
                        }
                        break;
                    case 3:
                        final int errorCode = data.getInt("KEY_RESTORE_ERROR");
                        // Error code 8 leaves the fragment on the wait screen instead of showing
                        // the error screen.
                        if (errorCode == 8) {
                            break;
                        }
                        showErrorScreen();
                        break;
                }
            }
        }
    };

    public void showErrorScreen() {
        // When the fragment is detached the call does nothing rather than throwing.
        if (isAdded()) {
            FragmentHelper.showFragment(getParentFragmentManager(), BackupRestoreErrorFragment.class);
        }
    }
}
