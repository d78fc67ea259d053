/*
 * Non-cancelable dialog that shows a circular progress view while it polls a subclass condition
 * every 100 ms on the main looper. start() records a show time and a deadline, then schedules the
 * first tick. The dialog appears only once the delay has passed and the work is still not done, so
 * quick work never shows it. Each tick checks the deadline first, then completion, calls onTimeout
 * or onComplete, stops polling and dismisses. Subclasses set minShowDelayMillis and timeoutMillis
 * before calling start().
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.R;

public abstract class ConditionalProgressDialog extends AlertDialog {
    /**
     * Defaults to 0, which lets the dialog appear on the first tick where work is still pending.
     */
    public long minShowDelayMillis;
    public long timeoutMillis = 5000; // 5 seconds (default)

    /**
     * Both times are set in start() and read on every tick.
     */
    public long showAtMillis;
    public long endTimeMillis;

    public abstract boolean isDone();
    public abstract void onComplete();
    public abstract void onTimeout();


    public ConditionalProgressDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setView(getLayoutInflater().inflate(R.layout.component_progressbar_circular, null));
    }

    public final Handler handler = new Handler(Looper.getMainLooper()); // initialise workers
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            final long n = System.currentTimeMillis(); // check if timed out
            // The deadline is checked before isDone, so work that finishes after the deadline
            // still reports a timeout.
            if (n > endTimeMillis) {
                onTimeout();
                // Clears any other queued tick, for example from a second start() call, so polling
                // fully stops.
                handler.removeCallbacks(tickRunnable);
                dismiss();
                return;
            }
            if(isDone()) {
                onComplete();
                handler.removeCallbacks(tickRunnable);
                dismiss();
                return;
            }

            final long currentTime = System.currentTimeMillis(); // periodically check if need to show dialog
            // With minShowDelayMillis 500, the dialog shows on the first tick after 500 ms,
            // roughly the fifth one, if still not done.
            if(!isShowing() && !isDone() && (currentTime > showAtMillis)) {
                show();
            }

            // Reschedules this same runnable, so polling continues until one of the two ends
            // above.
            handler.postDelayed(this, 100); // start again
        }
    };

    public final void start() {
        final long currentTime = System.currentTimeMillis();
        endTimeMillis = currentTime + timeoutMillis;
        showAtMillis = currentTime + minShowDelayMillis;

        final long now = System.currentTimeMillis(); // check if need to show dialog
        // The comparison is strict, so with no delay the dialog may wait for the first tick to
        // appear.
        if(!isShowing() && !isDone() && (now > showAtMillis)){
            show();
        }
        handler.postDelayed(tickRunnable, 100);
    }
}
