/*
 * Decides when to offer turning a guest into a full account, and shows that dialog through
 * DialogHelper. It requires all of: a UserIdpFlowActivity, the seen flag unset, at least one
 * remaining image, at least one active friend, a local user, and an app install older than seven
 * days. onResume and release do nothing because no listener is held.
 */
package net.melnorex.app.ui.dialog;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.utilities.DialogHelper;

class ConvertGuestToUserDialogShowingStrategy implements
        DialogShowingStrategy {
    public final Activity activity;
    public final LocalData localData;

    public ConvertGuestToUserDialogShowingStrategy(final Activity activity,
                                                   final LocalData localData) {
        this.activity = activity;
        this.localData = localData;
    }

    @Override
    public final boolean shouldShow() {
        // The && chain stops at the first failing check, so the repository counts run only after
        // the activity type and the seen flag pass.
        if (!
                (this.activity instanceof UserIdpFlowActivity
                        && !this.localData.preferences
                        .getBoolean("KEY_HAVE_SEEN_CONVERT_GUEST_TO_USER_DIALOG", false)
                        && DeliveryRepository.countRemainingImages() >= 1
                        && FriendRepository.countActiveFriends() >= 1L
                        && UserAccountData.getInstance().isLocalUser())) {
            return false;
        }

        try {
            final long installTime = this.activity.getPackageManager()
                    .getPackageInfo(this.activity.getPackageName(), 0)
                    .firstInstallTime;
            // Example: for an install at T, the dialog becomes eligible once now passes T +
            // 604800000 ms (seven days); at exactly T + 604800000 it is still false.
            final long minimumTimeInstalled =
                    installTime + TimeUnit.DAYS.toMillis(7L);
            final long currentTime = System.currentTimeMillis();
            return minimumTimeInstalled < currentTime;
        } catch (final PackageManager.NameNotFoundException exception) {
            // If the package info cannot be found, the dialog is not offered.
            return false;
        }
    }

    @Override
    @Nullable
    public final AlertDialog show() {
        // Returns null when the activity is not a UserIdpFlowActivity, since the dialog helper
        // takes that type.
        return (this.activity instanceof UserIdpFlowActivity)
                ? DialogHelper
                .showGuestToAccountDialog((UserIdpFlowActivity) this.activity)
                : null;
    }

    @Override
    public final void onResume() {
        // Do nothing
    }

    @Override
    public final void release() {
        // Do nothing
    }
}
