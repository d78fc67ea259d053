/*
 * Keeps an import-progress dialog's message current by alternating between two kinds of itself.
 * Kind 0 only reposts a kind-1 instance to the main looper. Kind 1 rewrites the message from the
 * import state description and the media count. Then, while the dialog is still showing, it
 * schedules a kind-0 instance on the stored handler one second later. The loop stops by itself
 * once the dialog is no longer showing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.MediaListDocumentTree;
import net.melnorex.app.utilities.media.LocalMediaHandler;

public final class DialogProgressUpdater implements Runnable {
    public final byte kind;
    public final AlertDialog dialog;
    public final Handler handler;

    public DialogProgressUpdater(AlertDialog alertDialog, Handler handler, byte kind) {
        this.kind = kind;
        this.dialog = alertDialog;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        Handler handler = this.handler;
        AlertDialog alertDialog = this.dialog;
        switch (kind) {
            case 0:
                // A new main-looper Handler is used so the dialog update runs on the main thread,
                // whichever thread the stored handler belongs to.
                new Handler(Looper.getMainLooper()).post(new DialogProgressUpdater(alertDialog, handler, (byte) 1));
                return;
            default:
                Context context = alertDialog.getContext();
                String description = LocalData.Companion.getInstance().getImportState().getDescription();
                int i = 0;
                MediaListDocumentTree mediaListDocumentTree = LocalMediaHandler.getInstance().documentTree;
                // Without a document tree, the count shows as 0.
                if (mediaListDocumentTree != null) {
                    i = mediaListDocumentTree.mediaCount;
                }
                alertDialog.setMessage(context.getString(R.string.importing_media_x_at_x, description, Integer.valueOf(i)));
                // Keep refreshing the message every second while the dialog is visible
                if (alertDialog.isShowing()) {
                    handler.postDelayed(new DialogProgressUpdater(alertDialog, handler, (byte) 0), 1000L);
                    return;
                }
                return;
        }
    }
}
