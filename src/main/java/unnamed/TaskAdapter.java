package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import io.realm.Realm;

import java.util.ArrayList;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;

/**
 * One holder serving four callback interfaces. The types of first and second depend on which
 * constructor built it, so an instance works only for the callback matching that constructor.
 */
public final class TaskAdapter implements Deferred.DeferredHandler, ListenerSet.Event, Realm.Transaction,
        SynchronizationGuard.CriticalSection {
    public final Object first;
    public final Object second;
    public final long timestamp;

    /**
     * The three constructors take their values in different orders, so choose by argument types
     * and check where each value lands.
     */
    public TaskAdapter(long timestamp, Object event, Object thisHandler) {
        this.first = event;
        this.second = thisHandler;
        this.timestamp = timestamp;
    }

    @Override
    public void d(Provider provider) {
        // Here first is the session id and second the static session data. They are passed with
        // timestamp to the native component obtained from the provider.
        String str = (String) this.first;
        StaticSessionData staticSessionData = (StaticSessionData) this.second;
        ((CrashlyticsNativeComponent) provider.get()).prepareNativeSession(str, "Crashlytics Android SDK/20.1.1", this.timestamp, staticSessionData);
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        // In this callback timestamp is an offset added to the result of uploader.g.a() before it
        // is passed on with the transport context.
        uploader.c.b1(uploader.g.a() + this.timestamp, transportContext);
        return null;
    }

    @Override
    public final void execute(Realm realm) {
        ArrayList mediaDeliverables = (ArrayList) this.second;
        String str = (String) this.first;
        // Only the first deliverable's media id is used for the lookup. An empty list throws
        // IndexOutOfBoundsException from get(0).
        Delivery delivery = DeliveryRepository.findDeliveryContaining(realm, ((MediaDeliverable) mediaDeliverables
                .get(0)).getMediaId());
        // If no delivery contains that media, the transaction writes nothing.
        if (delivery == null) {
            return;
        }
        // The delivery obtained for timestamp gets every item of the found delivery appended. Each
        // deliverable is then updated against it.
        Delivery delivery2 = (Delivery) realm.createObject(Delivery.class, this.timestamp);
        delivery2.getItems().addAll(delivery.getItems());
        mediaDeliverables.stream().forEach(new DeliveryMediaUpdater(realm, str, delivery2));
    }

    @Override
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.r((AnalyticsListener.EventTime) this.first, this.second, this.timestamp, (AnalyticsListener) obj);
    }

    public TaskAdapter(String sessionId, long timestamp, StaticSessionData staticSessionData) {
        this.first = sessionId;
        this.timestamp = timestamp;
        this.second = staticSessionData;
    }

    public TaskAdapter(ArrayList mediaDeliverables, long timestamp, String str) {
        this.second = mediaDeliverables;
        this.timestamp = timestamp;
        this.first = str;
    }
}
