/*
 * Completes a remote delete. It marks the shared flag done and closes the progress dialog. On
 * success it shows a toast and applies the change to the local Realm database; otherwise it shows
 * an error dialog. The callback receives the outcome last, after the local database has been
 * updated.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.R;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.ui.ManageRemoteHelper;
import net.melnorex.app.utilities.DialogHelper;

/* Has the actual action to complete once the deletion is finished */
public final class DeleteCompletionRunnable implements Runnable {
    public final SDGController.SuccessCallback callback;
    public final AtomicBoolean done;
    public final AlertDialog dialog;
    public final Activity activity;
    /**
     * True when the deletion succeeded; it picks the branch below and is passed on to the
     * callback.
     */
    public final boolean deleting;
    public final List items;

    public DeleteCompletionRunnable(final Activity activity, final AlertDialog dialog, final List items, final AtomicBoolean done, final SDGController.SuccessCallback callback, final boolean deleting) {
        this.done = done;
        this.dialog = dialog;
        this.activity = activity;
        this.deleting = deleting;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The flag is set first, so any code sharing this AtomicBoolean sees completion even if a
        // later step throws.
        this.done.set(true);

        // Dismissal is only tried while the dialog shows and the activity is neither finishing nor
        // destroyed.
        if (this.dialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed())
            this.dialog.dismiss();

        if (this.deleting) {
            // Exactly one item selects the singular text; any other count, including 0 for an
            // empty list, selects the plural text formatted with that count, e.g. 3 items gives
            // the plural string with 3.
            final String afterDeletionSnackbarString = this.items.size() == 1 ? this.activity.getString(R.string.remote_snackbar_delete_frame_success_singular) : this.activity.getString(R.string.remote_snackbar_delete_frame_success_plural, this.items.size());

            // Cancel any toast still showing before showing this one
            if (ManageRemoteHelper.activeToast != null)
                ManageRemoteHelper.activeToast.cancel();
            // Kept in the shared static so the next completion can cancel this toast.
            ManageRemoteHelper.activeToast = Toast.makeText(this.activity, afterDeletionSnackbarString, Toast.LENGTH_SHORT);
            ManageRemoteHelper.activeToast.show();

            // Apply the change to the local database
            final Realm realm = RealmHelper.getInstance().getRealm();
            // The items go to a RealmListWriter with mode 2 inside realm.S, and the instance is
            // closed through the same helper that supplied it.
            realm.S(new RealmListWriter(this.items, (byte) 2));
            RealmHelper.getInstance().closeRealm(realm);
        } else {
            DialogHelper.showErrorDialog(this.activity);
        }

        this.callback.onResult(this.deleting);
    }
}
