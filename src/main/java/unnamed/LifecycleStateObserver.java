/*
 * Reacts to lifecycle events in one of three ways chosen by a kind byte, with target holding
 * whatever the chosen branch needs. Kind 0 and the default branch pass the target, owner and event
 * to static helpers on Lifecycle and SavedStateRegistryImpl. Kind 1 ignores the target. On each
 * ON_START it finds or lazily registers a shared PendingDeliveryFlusher in the SDK component and
 * hands it a push-delivery handoff callback.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import io.customer.messagingpush.ModuleMessagingPushFCM$handoffPendingPushDeliveryToAnalyticsPipeline$1;
import io.customer.messagingpush.di.DiGraphMessagingPushKt;
import io.customer.sdk.core.di.SDKComponent;
import io.customer.sdk.core.di.SDKComponentExtKt;
import io.customer.sdk.data.store.PendingDeliveryFlusher;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final byte kind;
    public final Object target;

    public LifecycleStateObserver(byte b, Object target) {
        this.kind = b;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (kind) {
            default: {
                SavedStateRegistryImpl.a((SavedStateRegistryImpl)this.target, owner, event);
                break;
            }
            case 1: {
                // Only ON_START starts the flush; every other event falls through to the break
                // below.
                if (event == Lifecycle.Event.ON_START) {
                    final SDKComponent sdkComponent = SDKComponent.c;
                    // First tries a lookup keyed by the class name, outside the lock. A missing
                    // entry, or one of another type, counts as absent.
                    final Object existing = sdkComponent.a.get(PendingDeliveryFlusher.class.getName());

                    PendingDeliveryFlusher pendingDeliveryFlusher;
                    if (existing instanceof PendingDeliveryFlusher) {
                        pendingDeliveryFlusher = ((PendingDeliveryFlusher)existing);
                    }
                    else {
                        pendingDeliveryFlusher = null;
                    }
                    if (pendingDeliveryFlusher == null) {
                        // Create the singleton under the component's lock unless another thread registered it first.
                        synchronized (sdkComponent.b) {
                            final String key = PendingDeliveryFlusher.class.getName();
                            final ConcurrentHashMap concurrentHashMap = sdkComponent.b;

                            Object o13 = concurrentHashMap.get(key);

                            if (o13 == null) {
                                o13 = new PendingDeliveryFlusher<>(DiGraphMessagingPushKt.f(sdkComponent),
                                        SDKComponentExtKt.a(sdkComponent), sdkComponent.c());
                                // putIfAbsent keeps whichever instance reached the map first. If
                                // another writer stored one between the get and the put, that
                                // instance is used and the new one is dropped.
                                final Object pendingDeliveryFlusher4 = concurrentHashMap.putIfAbsent(key, o13);
                                if (pendingDeliveryFlusher4 != null) {
                                    o13 = pendingDeliveryFlusher4;
                                }
                            }
                            pendingDeliveryFlusher = (PendingDeliveryFlusher)o13;
                        }
                    }
                    // The flusher is non-null here because both lookup paths end with an instance;
                    // it receives the handoff callback and a SwitchFunction1 of kind 7.
                    PendingDeliveryFlusher.a(pendingDeliveryFlusher, new ModuleMessagingPushFCM$handoffPendingPushDeliveryToAnalyticsPipeline$1(), new SwitchFunction1((byte)7));
                    break;
                }
                break;
            }
            case 0: {
                Lifecycle.a((MutableStateFlow)this.target, owner, event);
                break;
            }
        }
    }
}
