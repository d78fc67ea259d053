/*
 * Runs on a fresh thread for each connected-network broadcast and asks the SDG controller to
 * reconnect at most once per 10 seconds. It returns early when SDGController reports stopped.
 * Otherwise it compares the clock with the delegate's lastReconnectTime under the delegate's lock
 * before posting SdgControllerTask variant 1.
 */
package net.melnorex.app;

import androidx.annotation.NonNull;

import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.LogHelper;

import unnamed.SdgControllerTask;
import net.melnorex.app.sdg.SDGController;

public final class ConnectionReconnectTask implements Runnable {
    public final ConnectivityReceiver receiver;

    public ConnectionReconnectTask(@NonNull ConnectivityReceiver connectivityReceiver) {
        this.receiver = connectivityReceiver;
    }

    @Override
    public final void run() {
        ConnectionMonitoringDelegate connectionMonitoringDelegate = this.receiver.delegate;
        ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
        boolean stopped = controller.callForBoolean(() -> SDGController.INSTANCE.isStopped);
        if (stopped) {
            LogHelper.logDebug();
            return;
        }
        long elapsedMs;
        // Locking the delegate keeps concurrent tasks from both passing the check. With
        // lastReconnectTime still 0 the first run always proceeds, and a run 8000 ms after the
        // last one is refused.
        synchronized (connectionMonitoringDelegate) {
            long now = System.currentTimeMillis();
            elapsedMs = now - connectionMonitoringDelegate.lastReconnectTime;
            // Reconnect at most once every 10 seconds.
            if (elapsedMs > 10000L) {
                LogHelper.logDebug();
                connectionMonitoringDelegate.lastReconnectTime = now;
                controller.post(new SdgControllerTask((byte) 1));
                return;
            }
        }
        String.format("Not reconnecting to SDG. We just did this [%d] milliseconds ago!", elapsedMs);
        LogHelper.logDebug();
    }
}
