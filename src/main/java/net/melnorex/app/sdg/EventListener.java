/*
 * Turns a local broadcast into an onEvent call: the int extra is mapped back to the Event with
 * that id and passed on with the broadcast's bundle.
 */
package net.melnorex.app.sdg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class EventListener {
  public final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(Context context, Intent intent) {
      int typeInt = intent.getIntExtra("UPDATE_EVENT_TYPE", -1);

      // A broadcast without the type extra is ignored, and an id with no matching Event still
      // reaches onEvent with a null type.
      if (typeInt != -1) {
        Event type = null;
        for (Event event : Event.values()) {
          if (event.id == typeInt) {
            type = event;
            break;
          }
        }

        Bundle extras = intent.getBundleExtra("BUNDLE_EXTRAS");
        onEvent(type, extras);
      }
    }
  };

  public abstract void onEvent(Event type, Bundle extras);
}
