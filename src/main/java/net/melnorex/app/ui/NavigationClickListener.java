/*
 * Maps a dialog button press to one navigation target chosen by the kind given at construction:
 * subscription screens, friend administration, the email app or the backup list. The index of the
 * pressed button is ignored; only kind decides.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import net.melnorex.app.ui.activities.AAdministrateFriends;
import net.melnorex.app.ui.activities.ABackupList;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.IntentHelper;

public final class NavigationClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 and 4 open subscriptions with arguments 2 and 3, 1 opens friend administration, 3 the
     * backup list, and 2 or any other value the email app.
     */
    public final int kind;
    public final Activity activity;

    public NavigationClickListener(Activity activity, int i) {
        kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;

        switch (kind) {
            case 0:
                IntentHelper.startSubscriptionActivity(activity, 2);
                return;
            case 1: {
                // An analytics event is sent before navigating, recording that the pairing-code
                // hint led to a click.
                AnalyticsEvents events = new AnalyticsEvents("FRIEND_PAIRING_CODE_HINT_DIALOG_SHOWN");
                events.params.putBoolean("FRIEND_PAIRING_CODE_HINT_CLICKED", true);
                events.send();

                activity.startActivity(new Intent(activity, AAdministrateFriends.class));
                return;
            }
            case 2:
                IntentHelper.openEmailApp(activity);
                return;
            case 3:
                activity.startActivity(new Intent(activity, ABackupList.class));
                return;
            case 4:
                IntentHelper.startSubscriptionActivity(activity, 3);
                return;
            default:
                IntentHelper.openEmailApp(activity);
        }
    }
}
