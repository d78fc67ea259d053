package net.melnorex.app.ui.activities;

import static net.melnorex.app.ui.activities.SubscriptionJobsTest.addFrame;
import static net.melnorex.app.ui.activities.SubscriptionJobsTest.signIn;
import static net.melnorex.app.ui.activities.SubscriptionJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

import net.melnorex.app.api.backup.OnlineBackupEnableRequest;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.fragments.BackupRestoreErrorFragment;
import net.melnorex.app.ui.fragments.BackupRestorePairingFragment;
import net.melnorex.app.ui.fragments.BackupRestorePasswordFragment;
import net.melnorex.app.ui.fragments.BackupRestoreWaitFragment;
import net.melnorex.app.ui.fragments.BackupSetupErrorFragment;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.app.ui.fragments.BackupSetupStartFragment;
import net.melnorex.app.ui.fragments.BackupSetupWaitFragment;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import unnamed.SdgControllerTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Cloud backup jobs: the subscription gate on a frame, the setup, the limit, the list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BackupJobsTest {
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.onDefaultPort();
    }

    private static Intent backupClicked(String peerId) {
        AAdministrateFriend screen = Robolectric.buildActivity(AAdministrateFriend.class,
                AAdministrateFriend.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), peerId)).setup().get();
        screen.binding.backupButton.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void frameBackupWithoutSubscriptionStopsAtThePlusScreen() throws Exception {
        signIn(server, false);
        assertEquals(ASubscription.class.getName(), backupClicked(addFrame()).getComponent().getClassName());
    }

    @Test
    public void subscriberOpensTheBackupSetupForTheFrame() throws Exception {
        signIn(server, true);
        assertEquals(ABackupSetup.class.getName(), backupClicked(addFrame()).getComponent().getClassName());
    }

    /** Opens the frame's backup setup and starts it: the wait step asks the server for a backup. */
    private static ABackupSetup startSetup(String peerId) throws InterruptedException {
        Intent intent = backupClicked(peerId);
        assertEquals(ABackupSetup.class.getName(), intent.getComponent().getClassName());
        ABackupSetup setup = Robolectric.buildActivity(ABackupSetup.class, intent).setup().get();
        waitFor(() -> false);
        ((BackupSetupStartFragment) setup.getSupportFragmentManager().getFragments().get(0)).binding.secondaryButton.performClick();
        waitFor(() -> false);
        return setup;
    }

    private static Fragment shown(androidx.fragment.app.FragmentActivity screen) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void subscriberSetsUpABackupThatTimesOutWithoutTheFrame() throws Exception {
        String email = signIn(server, true);
        String peerId = addFrame();
        ABackupSetup setup = startSetup(peerId);
        waitFor(() -> server.backupIds(email).size() == 1);
        String backupId = server.backupIds(email).get(0);
        waitFor(() -> backupId.equals(FriendRepository.getFriendByPeerId(Realm.getDefaultInstance(), peerId).getBackupId()));
        assertEquals(backupId, FriendRepository.getFriendByPeerId(Realm.getDefaultInstance(), peerId).getBackupId());
        // The frame (a peer the licence check refuses here) never answers: after a minute the error step shows.
        assertTrue(shown(setup) instanceof BackupSetupWaitFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(shown(setup) instanceof BackupSetupErrorFragment);
    }

    @Test
    public void backupLimitReachedStopsTheSetupWithTheLimitDialog() throws Exception {
        String email = signIn(server, true);
        server.maxBackupsAllowed = 1;
        try {
            OnlineBackupRepository.getInstance().retrofitHelper.api.enableBackup(new OnlineBackupEnableRequest(addFrame(), null, null)).execute();
            startSetup(addFrame());
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, server.backupIds(email).size());
        } finally {
            server.maxBackupsAllowed = 3;
        }
    }

    @Test
    public void backupOnTheServerIsListedAndDeletedFromItsScreen() throws Exception {
        String email = signIn(server, true);
        String peerId = addFrame();
        String backupId = OnlineBackupRepository.getInstance().retrofitHelper.api.enableBackup(new OnlineBackupEnableRequest(peerId, "Kitchen", null)).execute().body().backupId;

        // As the app's start would have: the backups are fetched before the list opens (its own fetch
        // may land before its Realm listener is on, and then shows only on the next visit).
        OnlineBackupRepository.getInstance().fetchAllBackups(null);
        waitFor(() -> FriendRepository.getFriendByPeerId(Realm.getDefaultInstance(), peerId).getCloudBackup() != null);
        ABackupList list = Robolectric.buildActivity(ABackupList.class).setup().get();
        assertEquals(backupId, list.friendBackups.get(0).getBackupId());
        assertEquals("1 of 3 backups used", list.binding.backupCount.getText().toString());
        long paidUntil = UserAccountData.getInstance().preferences.getLong("KEY_USER_SUBSCRIPTION_PAID_UNTIL_TIME", 0L);
        assertEquals("Deleted on " + DateUtils.formatDateTime(list, paidUntil + 600_000L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY),
                list.binding.expiringLabel.getText().toString());

        list.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ABackup screen = Robolectric.buildActivity(ABackup.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Kitchen", screen.binding.backupName.getText().toString());
        shadowOf(screen).clickMenuItem(net.melnorex.app.R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the warning
        waitFor(() -> server.backupIds(email).isEmpty());
        assertEquals(List.of(), server.backupIds(email));
    }

    @Test
    public void backupOfAnOldFrameIsRestoredOntoANewOneUpToItsLicenceCheck() throws Exception {
        signIn(server, true);
        String backupId = OnlineBackupRepository.getInstance().retrofitHelper.api
                .enableBackup(new OnlineBackupEnableRequest(SubscriptionJobsTest.peerId(), "Old frame", null)).execute().body().backupId;
        OnlineBackupRepository.getInstance().fetchAllBackups(null);
        waitFor(() -> Realm.getDefaultInstance().where(CloudBackup.class).equalTo("backupId", backupId).findFirst() != null);
        ABackupList list = Robolectric.buildActivity(ABackupList.class).setup().get();
        int position = list.friendBackups.size();
        while (!backupId.equals(list.otherBackups.get(position - list.friendBackups.size()).getBackupId())) position++;
        list.binding.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        ABackup backup = Robolectric.buildActivity(ABackup.class, shadowOf(list).getNextStartedActivity()).setup().get();
        backup.binding.restoreButton.performClick();

        ABackupRestore restore = Robolectric.buildActivity(ABackupRestore.class, shadowOf(backup).getNextStartedActivity()).setup().get();
        BackupRestorePasswordFragment password = (BackupRestorePasswordFragment) shown(restore);
        password.binding.passwordInput.setText("recovery-key");
        password.binding.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FrameStandIn frame = new FrameStandIn("Kitchen", "frame-licence");
        ThreadSafeSDGController.instance.post(new SdgControllerTask((byte) 0)); // as the app in the foreground
        try {
            BackupRestorePairingFragment pairing = (BackupRestorePairingFragment) shown(restore);
            pairing.binding.codeInput.setText(frame.showPairingCode(60));
            pairing.binding.primaryButton.performClick();
            waitFor(() -> shown(restore) instanceof BackupRestoreWaitFragment);
            assertEquals(frame.peerId, restore.getIntent().getStringExtra("PEER_ID"));
            assertEquals("recovery-key", restore.getIntent().getStringExtra("ENCRYPTION_PASSWORD"));
            // The new frame is dropped by the peer licence check, so its restore status never comes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(shown(restore) instanceof BackupRestoreErrorFragment);
        } finally {
            frame.stop();
        }
    }
}
