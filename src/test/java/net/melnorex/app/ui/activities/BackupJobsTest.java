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

import java.util.List;

import net.melnorex.app.api.backup.OnlineBackupEnableRequest;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.ui.fragments.BackupSetupStartFragment;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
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
}
