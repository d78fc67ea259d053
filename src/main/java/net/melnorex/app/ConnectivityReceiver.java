/*
 * Reacts to connectivity broadcasts. When the active network is connected, it starts a new thread
 * named "Reconnect SDG" at priority 10 running ConnectionReconnectTask; otherwise it only logs.
 * Each connected broadcast creates its own thread, and throttling happens inside the task.
 */
package net.melnorex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import net.melnorex.app.utilities.LogHelper;

class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Shared with every task this receiver starts; its lastReconnectTime throttles the reconnects.
     */
    public final ConnectionMonitoringDelegate delegate;

    public ConnectivityReceiver(@NonNull ConnectionMonitoringDelegate connectionMonitoringDelegate) {
        this.delegate = connectionMonitoringDelegate;
    }

    @Override
    public final void onReceive(@NonNull Context context, Intent intent) {
        LogHelper.logDebug();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            LogHelper.logDebug();
            Thread thread = new Thread(new ConnectionReconnectTask(this));
            thread.setName("Reconnect SDG");
            thread.setPriority(10);
            thread.start();
            return;
        }
        LogHelper.logDebug();
    }
}
