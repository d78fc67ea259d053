/*
 * Wraps a success callback so that its result is handled on the activity's UI thread. Each call
 * posts a DeleteCompletionRunnable that carries the dialog, items, loading flag, inner callback
 * and success value.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.sdg.SDGController;

public final class UiThreadSuccessCallback implements SDGController.SuccessCallback {
    public final Activity activity;
    public final AtomicBoolean loading;
    public final AlertDialog dialog;
    public final List items;
    public final SDGController.SuccessCallback callback;

    public UiThreadSuccessCallback(Activity activity, AtomicBoolean loading, AlertDialog dialog, List items, SDGController.SuccessCallback callback) {
        this.activity = activity;
        this.loading = loading;
        this.dialog = dialog;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(boolean success) {
        Activity activity = this.activity;
        AlertDialog dialog = this.dialog;
        List items = this.items;
        AtomicBoolean loading = this.loading;
        SDGController.SuccessCallback callback = this.callback;
        // runOnUiThread runs the task at once if the caller is already on the UI thread and queues
        // it otherwise, so the dialog and list are touched only there.
        activity.runOnUiThread(new DeleteCompletionRunnable(activity, dialog, items, loading, callback, success));
    }
}
