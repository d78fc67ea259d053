package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.ui.ManageRemoteHelper;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PremiumAccessManager;

/**
 * Two tasks share this class, and the constructor decides which one runs. Type 0 finishes a
 * request started from an open dialog. Type 1 continues a premium access check. The meaning of
 * each generic field depends on the type.
 */
public final class AccessFlowRunnable implements Runnable {
    public final byte type;
    public final Object firstArg;
    public final Object secondArg;
    public final boolean firstFlag;
    public final Object thirdArg;
    public final boolean secondFlag;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Type 0 constructor. The first flag is the request result, and the second picks the message
     * pair and is also handed to the stored transaction.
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
        byte b = this.type;
        Object obj5 = this.fifthArg;
        Object obj4 = this.fourthArg;
        Object obj3 = this.thirdArg;
        Object obj2 = this.secondArg;
        Object obj = this.firstArg;
        boolean z2 = this.secondFlag;
        boolean z = this.firstFlag;
        switch (b) {
            case 0: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj;
                AlertDialog alertDialog = (AlertDialog) obj2;
                List list = (List) obj3;
                Context context = (Activity) obj4;
                SDGController.SuccessCallback successCallback = (SDGController.SuccessCallback) obj5;
                // Set before anything else, so the flag is already true if a later step throws.
                atomicBoolean.set(true);
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (z) {
                    // One item uses a message without a count. Several items pass the size as the
                    // format argument, so 3 items gives 3.
                    String message = list.size() == 1 ? z2 ? context.getString(2131952680) : context.getString(2131952677)
                            : z2 ? context.getString(2131952679, Integer.valueOf(list.size()))
                            : context.getString(2131952676, Integer.valueOf(list.size()));
                    // Only one toast is shown at a time
                    Toast toast = ManageRemoteHelper.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    (ManageRemoteHelper.currentToast = Toast.makeText(context, message, 0)).show();
                    // The Realm opened here is closed again in this same block, after the
                    // transaction.
                    Realm realm = RealmHelper.getInstance().openRealm();
                    realm.executeTransaction(new MediaListTransaction(list, z2, (byte) 1));
                    RealmHelper.getInstance().closeRealm(realm);
                } else {
                    DialogHelper.showFailureDialog(context);
                }
                // The callback gets the result on both paths, success or failure.
                successCallback.onComplete(z);
                return;
            }
            default: {
                AppCompatActivity appCompatActivity = (AppCompatActivity) obj;
                Friend friend = (Friend) obj2;
                String str = (String) obj3;
                PremiumAccessManager.PremiumAccessCallback premiumAccessCallback = (PremiumAccessManager.PremiumAccessCallback) obj4;
                String str2 = (String) obj5;
                ExecutorService executorService = PremiumAccessManager.executor;
                // Type 1. When the first flag is false, the callback is told access was denied.
                // When both flags are true, a confirm dialog asks the user first. Otherwise frames
                // at version 16 or later get the request on the shared executor, and older frames
                // get the update-required dialog.
                if (z) {
                    if (z2) {
                        Object[] formatArgs = {FriendHelper.getDisplayName(appCompatActivity, friend)};
                        LogHelper.trace();
                        ConfirmAccessClickListener confirmAccessClickListener = new ConfirmAccessClickListener(friend, appCompatActivity, str, premiumAccessCallback);
                        new MaterialAlertDialogBuilder(appCompatActivity, 2132018307).setPositiveButton(2131952064, confirmAccessClickListener).setNegativeButton(2131952049, null)
                                .setTitle(appCompatActivity.getString(2131952093)).setMessage(appCompatActivity.getString(2131952094, formatArgs)).show();
                    } else if (friend.getVersion() >= 16) {
                        PremiumAccessManager.executor.execute(new PremiumAccessTask(str2, appCompatActivity, premiumAccessCallback, str, (byte) 8));
                    } else {
                        DialogHelper.showUpdateRequiredDialog(appCompatActivity);
                    }
                } else {
                    LogHelper.trace();
                    premiumAccessCallback.onDenied();
                }
                return;
            }
        }
    }

    /**
     * Type 1 constructor. The argument order differs from the field order, so keep the two in
     * step.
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
