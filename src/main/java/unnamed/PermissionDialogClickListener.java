/*
 * Dialog button listener bound to an Activity, where the kind byte picks the action. Kinds 0 and 3
 * open an email app, kind 1 starts ABackupList, and kinds 2 and 4 open the paywall for the BACKUP
 * feature. Every other value opens this app's system details settings page.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import net.melnorex.app.ui.activities.ABackupList;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.utilities.helpers.PermissionHelper;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Activity activity;

    /**
     * The PermissionHelper argument is not stored; this constructor always sets kind 5, which
     * reaches the settings branch.
     */
    public PermissionDialogClickListener(PermissionHelper helper, Activity activity) {
        this.kind = 5;
        this.activity = activity;
    }

    public PermissionDialogClickListener(Activity act, byte kind) {
        this.kind = kind;
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index is ignored, so the same action runs whichever button this
        // listener is attached to.
        switch (kind) {
            case 0:
                IntentHelper.openEmailApp(activity);
                return;
            case 1:
                int i2 = ABackupList.DEFAULT_FLAG;
                activity.startActivity(new Intent(activity, ABackupList.class));
                return;
            case 2:
                IntentHelper.openPaywall(activity, net.melnorex.app.data.model.SubscriptionFeature.BACKUP);
                return;
            case 3:
                IntentHelper.openEmailApp(activity);
                return;
            case 4:
                IntentHelper.openPaywall(activity, net.melnorex.app.data.model.SubscriptionFeature.BACKUP);
                return;
            default:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts gives package:<this package name>, which points the settings
                // screen at this app rather than at the settings list.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
        }
    }
}
