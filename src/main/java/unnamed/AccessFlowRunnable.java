/*
 * Runs the premium access decision for a friend as a deferred task. When the first flag is false,
 * the callback is told an upgrade is required. When it is true, the second flag decides between
 * asking the user to confirm in a dialog and subscribing at once. Subscribing calls the repository
 * on the shared PremiumAccessManager executor, then posts a FrameSubscriptionTask back to the UI
 * thread with the result and the id string. Friends below protocol version 16 get the
 * update-required dialog instead of a direct subscription.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.R;
import net.melnorex.app.data.FrameSubscriptionRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FrameSubscriptionTask;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PremiumAccessManager;

public final class AccessFlowRunnable implements Runnable {
    /**
     * Set to 0 or 1 by the two constructors.
     */
    public final byte type;
    /**
     * Generic slots whose meaning depends on the constructor that filled them. With type 1 they
     * hold, in order, the activity, the friend, a string, the access callback and the id passed to
     * subscribe.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final boolean firstFlag;
    public final Object thirdArg;
    public final boolean secondFlag;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Fills the type 0 slots with a shared AtomicBoolean, an AlertDialog, a list, an activity and
     * a success callback, plus the two flags.
     */
    public AccessFlowRunnable(AtomicBoolean atomicBoolean, AlertDialog alertDialog, boolean z, List list, boolean z2, Activity activity, SDGController.SuccessCallback successCallback) {
        this.type = 0;
        this.firstArg = atomicBoolean;
        this.secondArg = alertDialog;
        this.firstFlag = z;
        this.thirdArg = list;
        this.secondFlag = z2;
        this.fourthArg = activity;
        this.fifthArg = successCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The single default branch reads the slots in the layout set by the type 1 constructor.
        byte b = this.type;
        Object obj5 = this.fifthArg;
        Object obj4 = this.fourthArg;
        Object obj3 = this.thirdArg;
        Object obj2 = this.secondArg;
        Object obj = this.firstArg;
        boolean z2 = this.secondFlag;
        boolean z = this.firstFlag;
        switch (b) {
            default: {
                AppCompatActivity appCompatActivity = (AppCompatActivity) obj;
                Friend friend = (Friend) obj2;
                String str = (String) obj3;
                PremiumAccessManager.PremiumAccessCallback premiumAccessCallback = (PremiumAccessManager.PremiumAccessCallback) obj4;
                String str2 = (String) obj5;
                ExecutorService executorService = PremiumAccessManager.executor;
                // A false first flag goes straight to onUpgradeRequired, with no dialog and no
                // subscribe call.
                if (z) {
                    // With confirmation requested, the subscription starts only from the dialog's
                    // positive button.
                    if (z2) {
                        Object[] formatArgs = {friend.getName()};
                        LogHelper.trace();
                        // The click runs subscribe on the executor, which keeps it off the UI
                        // thread. runOnUiThread then brings the result back for
                        // FrameSubscriptionTask.
                        DialogInterface.OnClickListener confirmAccessClickListener = (dialog, which) -> PremiumAccessManager.executor.execute(() -> appCompatActivity.runOnUiThread(new FrameSubscriptionTask(premiumAccessCallback, FrameSubscriptionRepository.subscribe(Collections.singletonList(str2)), str2)));
                        // Cancel has a null listener, so it closes the dialog without calling the
                        // access callback.
                        new MaterialAlertDialogBuilder(appCompatActivity, R.style.ThemeOverlay_Melnorex_AlertDialog).setPositiveButton(R.string.premium_access_confirm_button, confirmAccessClickListener).setNegativeButton(R.string.cancel, null)
                                .setTitle(appCompatActivity.getString(R.string.premium_access_confirm_title)).setMessage(appCompatActivity.getString(R.string.premium_access_confirm_message, formatArgs)).show();
                    } else if (friend.getProtocolVersion() >= 16) {
                        // Without confirmation, protocol 16 or above subscribes directly. For
                        // example, a friend on version 15 falls through to the update dialog
                        // below.
                        PremiumAccessManager.executor.execute(() -> appCompatActivity.runOnUiThread(new FrameSubscriptionTask(premiumAccessCallback, FrameSubscriptionRepository.subscribe(Collections.singletonList(str2)), str2)));
                    } else {
                        DialogHelper.showUpdateRequiredDialog(appCompatActivity);
                    }
                } else {
                    LogHelper.trace();
                    premiumAccessCallback.onUpgradeRequired();
                }
                return;
            }
        }
    }

    /**
     * Type 1 constructor. The two flags pick the branch in run(), and the last string is the
     * single id that run() wraps in a singleton list for subscribe.
     */
    public AccessFlowRunnable(boolean z, boolean z2, AppCompatActivity appCompatActivity, Friend friend, String str,
            PremiumAccessManager.PremiumAccessCallback premiumAccessCallback, String str2) {
        this.type = 1;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.firstArg = appCompatActivity;
        this.secondArg = friend;
        this.thirdArg = str;
        this.fourthArg = premiumAccessCallback;
        this.fifthArg = str2;
    }
}
