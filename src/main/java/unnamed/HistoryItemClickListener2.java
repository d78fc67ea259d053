/*
 * Click listener for a history item screen where mode picks the action: send the item, ask to
 * confirm deletion, or show one of two message dialogs. Mode 0 and every mode above 3 both send.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.app.utilities.DialogHelper;

public final class HistoryItemClickListener2 implements View.OnClickListener {
    public final byte mode;
    public final AHistoryItem item;

    public HistoryItemClickListener2(AHistoryItem item, byte mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                item.send();
                break;
            }
            case 1: {
                // Ask for confirmation before deleting
                DialogHelper.showConfirmDialog(item, R.string.menu_delete_media, R.string.no, R.string.delete, new HistoryItemDialogListener(item, (byte) 1));
                break;
            }
            case 2: {
                // Show no connection dialog
                DialogHelper.showMessageDialog(item, R.string.no_connection);
                break;
            }
            case 3: {
                // Show not connected dialog
                DialogHelper.showMessageDialog(item, R.string.not_connected_title);
                break;
            }
            default: {
                item.send();
                break;
            }
        }
    }
}
