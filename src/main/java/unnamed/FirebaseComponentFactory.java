/*
 * Builds Firebase components through one ComponentFactory, choosing the build step by a byte and
 * using the stored Qualified key. Selector 0 constructs a DefaultHeartBeatController from the
 * container's Context, the FirebaseApp's d() value, the container.f and container.g lookups for
 * HeartBeatConsumer and UserAgentPublisher, and the Executor registered under the qualified key.
 * Every other selector delegates to FirebaseMessagingRegistrar.a with the key and the container.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.concurrent.Executor;

public final class FirebaseComponentFactory implements ComponentFactory {
    private final Qualified qualified;
    private final byte type;

    public FirebaseComponentFactory(Qualified qualified, byte type) {
        this.type = type;
        this.qualified = qualified;
    }

    @Override
    public final Object a(ComponentContainer container) {
        byte type = this.type;
        Qualified qualified = this.qualified;
        switch (type) {
            case 0:
                return new DefaultHeartBeatController((Context) container.a(Context.class), ((FirebaseApp) container.a(FirebaseApp.class)).d(), container.f(HeartBeatConsumer.class), container.g(UserAgentPublisher.class), (Executor) container.e(qualified));
            default:
                return FirebaseMessagingRegistrar.a(qualified, container);
        }
    }
}
