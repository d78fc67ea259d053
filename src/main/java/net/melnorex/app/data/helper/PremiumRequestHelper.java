package net.melnorex.app.data.helper;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBBasic;

import unnamed.PremiumOrSignupTask;

/**
 * A frame asks this app for premium features (PBBasic.PermissionRequest). The request is shown over
 * the screen in front (PremiumOrSignupTask mode 0); with no screen in front it is dropped. The
 * frame's id goes in both last slots: the reason dialog's button checks premium access for it.
 */
public class PremiumRequestHelper {

    /** Why the frame asks; the frame's reason with the text the request dialog adds for it. */
    public enum PremiumRequestReason {
        NONE(0),
        FEATURE_GATE(R.string.premium_request_reason_feature_gate),
        RESTORE(R.string.premium_request_reason_restore),
        ACCESS_EXPIRED(R.string.premium_request_reason_access_expired);

        public final int textId;

        PremiumRequestReason(int textId) {
            this.textId = textId;
        }
    }

    public static void handlePermissionRequest(String peerId, List<PBBasic.PermissionType> types, PBBasic.PermissionRequest.PermissionRequestReason reason) {
        Activity activity = MainApplication.currentActivity;
        if (types.isEmpty() || !(activity instanceof AppCompatActivity)) {
            LogHelper.logWarning("PremiumRequestHelper", "Premium request from " + peerId + " not shown: " + types);
            return;
        }
        PremiumRequestReason premiumRequestReason = reason == PBBasic.PermissionRequest.PermissionRequestReason.UNRECOGNIZED ? PremiumRequestReason.NONE : PremiumRequestReason.valueOf(reason.name());
        activity.runOnUiThread(new PremiumOrSignupTask((AppCompatActivity) activity, premiumRequestReason != PremiumRequestReason.NONE, activity, activity.getString(R.string.premium_request_title), activity.getString(R.string.premium_request_message), premiumRequestReason, peerId, peerId));
    }
}
