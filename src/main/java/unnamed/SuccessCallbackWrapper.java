/*
 * Moves an SDGController result onto the UI thread. onResult bundles the result flag with the
 * stored activity, dialog, item list, shared AtomicBoolean, show-result flag and downstream
 * callback into an AccessFlowRunnable and posts it with runOnUiThread. The wrapper does nothing
 * else with the result, so it is handled on the UI thread whichever thread delivers it;
 * runOnUiThread runs it directly when already on that thread.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.sdg.SDGController;

public final class SuccessCallbackWrapper implements SDGController.SuccessCallback {
    public final Activity activity;
    public final AtomicBoolean successFlag;
    public final AlertDialog alertDialog;
    public final List items;
    public final boolean showResult;
    public final SDGController.SuccessCallback callback;

    public SuccessCallbackWrapper(final Activity activity, final AlertDialog alertDialog, final List items, final AtomicBoolean successFlag, final SDGController.SuccessCallback callback, final boolean showResult) {
        this.activity = activity;
        this.successFlag = successFlag;
        this.alertDialog = alertDialog;
        this.items = items;
        this.showResult = showResult;
        this.callback = callback;
    }

    @Override
    public final void onResult(final boolean success) {
        final AtomicBoolean successFlag = this.successFlag;
        final AlertDialog alertDialog = this.alertDialog;
        final List items = this.items;
        final boolean showResult = this.showResult;
        final Activity activity = this.activity;
        final SDGController.SuccessCallback callback = this.callback;

        activity.runOnUiThread(new AccessFlowRunnable(successFlag, alertDialog, success, items, showResult, activity, callback));
    }
}
