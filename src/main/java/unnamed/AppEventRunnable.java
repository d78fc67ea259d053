/*
 * Task that passes one app event and its name to the app-events library along one of two paths
 * chosen by the flag: flag 0 goes to GpsAraTriggersManager, and any other flag goes to
 * RemoteServiceWrapper inside OnDeviceProcessingManager's guard. Each path first checks whether
 * its class is in the CrashShieldHandler.a set and returns without doing anything if so. Any
 * Throwable is routed to CrashShieldHandler.a together with the class whose guarded block failed.
 */
package unnamed;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.gps.ara.GpsAraTriggersManager;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class AppEventRunnable implements Runnable {
    private final byte $flag;
    private final String eventName;
    private final AppEvent appEvent;

    public AppEventRunnable(String eventName, AppEvent appEvent, byte flag) {
        this.$flag = flag;
        this.eventName = eventName;
        this.appEvent = appEvent;
    }

    @Override
    public final void run() {
        byte flag = this.$flag;
        AppEvent appEvent = this.appEvent;
        String eventName = this.eventName;
        switch (flag) {
            case 0:
                GpsAraTriggersManager gpsAraTriggersManager = GpsAraTriggersManager.a;
                // While GpsAraTriggersManager is listed in the set, this branch is a no-op.
                if (CrashShieldHandler.a.contains(GpsAraTriggersManager.class)) {
                    return;
                }
                try {
                    GpsAraTriggersManager.a.c(eventName, appEvent);
                    return;
                } catch (Throwable e) {
                    CrashShieldHandler.a(GpsAraTriggersManager.class, e);
                    return;
                }
            default:
                OnDeviceProcessingManager onDeviceProcessingManager = OnDeviceProcessingManager.a;
                Set set = CrashShieldHandler.a;
                if (set.contains(OnDeviceProcessingManager.class)) {
                    return;
                }
                try {
                    // The list is built before the RemoteServiceWrapper check, so it is created
                    // even when that class is in the set and nothing is sent.
                    List appEvents = CollectionsKt.F(appEvent);
                    if (!set.contains(RemoteServiceWrapper.class)) {
                        try {
                            RemoteServiceWrapper remoteServiceWrapper = RemoteServiceWrapper.a;
                            RemoteServiceWrapper.EventType eventType = RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS;
                            remoteServiceWrapper.b(eventType, eventName, appEvents);
                            return;
                        } catch (Throwable e2) {
                            CrashShieldHandler.a(RemoteServiceWrapper.class, e2);
                            return;
                        }
                    }
                    return;
                } catch (Throwable e3) {
                    CrashShieldHandler.a(OnDeviceProcessingManager.class, e3);
                    return;
                }
        }
    }
}
