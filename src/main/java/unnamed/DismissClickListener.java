/*
 * One DialogInterface.OnClickListener class serves several dialogs, and the byte given at
 * construction picks its behaviour. Selectors 0, 1, 3, 4 and 5 dismiss the dialog. Selector 2
 * writes false under the notification-permission key in LocalData. Any other value passes the
 * dialog and the clicked button index to SurveyManager.g.
 */
package unnamed;

import android.content.DialogInterface;

import com.dornetia.sdk.paywall.view.survey.SurveyManager;

import net.melnorex.app.data.LocalData;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    private final byte type;

    public DismissClickListener(byte type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                // This branch does not call dismiss itself; it only writes false under
                // ASK_FOR_NOTIFICATIONS_PERMISSION.
                LocalData.Companion.getInstance().putBoolean("ASK_FOR_NOTIFICATIONS_PERMISSION", false);
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            default:
                SurveyManager.g(dialogInterface, i);
                return;
        }
    }
}
