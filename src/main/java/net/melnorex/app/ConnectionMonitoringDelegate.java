/*
 * Holds what connectivity monitoring needs for the application: a ConnectivityReceiver bound to
 * this delegate, a filter for the connectivity-change action, a monitoring flag starting false,
 * and lastReconnectTime. ConnectionReconnectTask reads and writes lastReconnectTime while locking
 * this object.
 */
package net.melnorex.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

class ConnectionMonitoringDelegate {
    public final MainApplication app;
    public final BroadcastReceiver connectivityReceiver;
    public final IntentFilter connectivityFilter;
    public long lastReconnectTime;
    public boolean monitoring = false;

    public ConnectionMonitoringDelegate(@NonNull MainApplication mainApplication) {
        this.app = mainApplication;
        this.connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        this.connectivityFilter = intentFilter;
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    }
}
