/*
 * Sends each Event's id and an optional bundle as a local broadcast under one action, and
 * registers listeners' receivers with a filter on that same action. Every registered listener
 * therefore receives every event and must pick types itself. The context comes from
 * MainApplication.appContext when the static instance is built, so that field must already be set.
 */
package net.melnorex.app.sdg;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.melnorex.app.MainApplication;

/**
 * Sends events to registered listeners through local broadcasts.
 */
public class EventNotifier {
  public static final EventNotifier instance = new EventNotifier();

  public final Context context;

  public EventNotifier() {
    this.context = MainApplication.appContext;
  }

  public final void sendEvent(Event type, Bundle extras) {
    // This action must equal the one in registerListener's filter, or no listener receives
    // anything.
    Intent intent = new Intent("net.melnorex.app.db_updated");
    intent.putExtra("UPDATE_EVENT_TYPE", type.id);
    intent.putExtra("BUNDLE_EXTRAS", extras);
    LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
  }

  /**
   * Behaves exactly like sendEvent.
   */
  public final void notifyEvent(Event type, Bundle extras) {
    sendEvent(type, extras);
  }

  public final void registerListener(EventListener listener) {
    LocalBroadcastManager.getInstance(this.context).registerReceiver(listener.receiver, new
        IntentFilter("net.melnorex.app.db_updated"));
  }

  public final void unregisterListener(EventListener listener) {
    LocalBroadcastManager.getInstance(this.context).unregisterReceiver(listener.receiver);
  }
}
