/*
 * Handles a click in a history item dialog. Mode 0 deletes the item, queues a HistoryItemAction
 * with code 8 on the history manager and closes the screen. Any other mode cancels the deletion.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.ui.activities.AHistoryItem;

final public class HistoryItemDialogListener implements DialogInterface.OnClickListener {

    public final byte mode;

    public final AHistoryItem historyItem;

    public HistoryItemDialogListener(final AHistoryItem historyItem, final byte mode){

        this.mode = mode;

        this.historyItem = historyItem;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which){

        AHistoryItem historyItem = this.historyItem;

        int i = AHistoryItem.STABLE;

        // The pressed button index in which is never read, so the mode alone decides the outcome.
        if (this.mode != 0x00){

            historyItem.onCancelDelete();

        }else{

            historyItem.deleteItem();

            historyItem.historyManager.runAsync(new HistoryItemAction((byte) 0x08, historyItem));

            historyItem.finishAfterTransition();

        }

    }

}
