/*
 * Opens a yes/no dialog on the stored context whenever a dialog button is clicked, handing it the
 * stored listener for the answer; the clicked dialog and button index are ignored, and mode 0 and
 * every other mode do the same.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;
    public final DialogInterface.OnClickListener listener;

    public DialogButtonClickListener(int mode, Context context, DialogInterface.OnClickListener listener) {
        this.mode = mode;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                DialogHelper.showYesNoDialog(context, listener);
                break;
            default:
                DialogHelper.showYesNoDialog(context, listener);
                break;
        }
    }
}
