/*
 * One class serves two callback roles, and the meaning of its four object slots depends on which
 * role calls it. As a Realm transaction, the slots are a Delivery, a Friend, the recent-friends
 * list and a DeliveryInfo. The friend is added where missing, and both records are reset to state
 * 1 with zero retry counters. As an API callback, the slots are an Activity, a backup id, a
 * password and a user id, used to offer a backup dialog. The kind byte is stored, but neither
 * method branches on it.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.graphics.Point;
import android.os.CancellationSignal;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.api.model.OnlineBackupResponse;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.ASubscription;

public final class SubscriptionCallbackHandler implements Realm.Transaction, ApiCallback {
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Callers must put values in the slot order the intended method casts to; a wrong order shows
     * up only as a ClassCastException when that method runs.
     */
    public SubscriptionCallbackHandler(Object primary, Object secondary, Object tertiary, Object quaternary, byte kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        Delivery delivery = (Delivery) primary;
        Friend contact = (Friend) secondary;
        RealmList<Friend> recentFriends = (RealmList<Friend>) tertiary;
        DeliveryInfo deliveryInfo = (DeliveryInfo) quaternary;

        // The contains check keeps the friend from being listed twice, so running the transaction
        // again leaves the same recipients.
        if (!delivery.getRecipients().contains(contact)) {
            delivery.getRecipients().add(contact);
        }

        // Same guard for the recent list: a repeat run adds nothing new.
        if (!recentFriends.contains(contact)) {
            recentFriends.add(contact);
        }

        // Both retry counters go back to zero together with the state change, so any later retry
        // counting starts from nothing.
        deliveryInfo.setBackOffCount(0);
        deliveryInfo.setNumberOfAutomaticRetries(0);
        deliveryInfo.setState(1);
        delivery.setState(1);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // Only a default label exists, so every kind value runs this branch.
        switch (kind) {
            default:
                // The ApiResponse itself is never read; only the captured values decide the
                // dialog's content.
                Activity activity = (Activity) primary;
                String backupId = (String) secondary;
                String password = (String) tertiary;
                String userId = (String) quaternary;

                // If the app is in the background, the response is dropped and no dialog is queued
                // for later.
                if (MainApplication.isInForeground()) {
                    // The listener takes the password before the backup id, the reverse of the
                    // slot order here.
                    DialogClickListener3 okListener = new DialogClickListener3(activity, password, backupId, userId);
                    // Not cancelable, so back or an outside tap cannot close it; the user has to
                    // pick a button, and "not now" has no listener and only closes the dialog.
                    new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_Melnorex_AlertDialog)
                            .setPositiveButton(R.string.backup_offer_button, okListener)
                            .setNegativeButton(R.string.btn_not_now, null)
                            .setTitle(R.string.backup_offer_title)
                            .setMessage(activity.getString(R.string.backup_offer_message, backupId))
                            .setCancelable(false)
                            .show();
                }
                return;
        }
    }
}
