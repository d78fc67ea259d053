/*
 * Applies one of many one-argument functions to invoke's argument, chosen by classId. Most
 * branches cast the argument to the type their target expects and return whatever that static call
 * returns, so an argument of another type fails with a ClassCastException. A few branches compute
 * their result here instead.
 */
package unnamed;

import android.webkit.WebView;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.sessions.settings.SessionConfigsSerializer;
import com.dornetia.sdk.analytics.internal.trackable.InternalDornetiaEvent;
import com.dornetia.sdk.dependencies.DependencyContainer;
import com.dornetia.sdk.identity.IdentityManager;
import com.dornetia.sdk.identity.IdentityState;
import com.dornetia.sdk.misc.AlertControllerFactory;
import com.dornetia.sdk.models.customer.CustomerInfo;
import com.dornetia.sdk.models.entitlements.Entitlement;
import com.dornetia.sdk.models.internal.DirectSuccessSerializer;
import com.dornetia.sdk.network.device.DeviceHelper;
import com.dornetia.sdk.paywall.presentation.get_paywall.InternalGetPaywallKt;
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallState;
import com.dornetia.sdk.paywall.view.webview.DefaultWebviewClient;

import io.customer.messaginginapp.gist.presentation.GistModalActivity;
import io.customer.messaginginapp.gist.presentation.engine.EngineWebView;
import io.customer.messaginginapp.inbox.data.InboxRepository;
import io.customer.messaginginapp.state.InAppMessagingState;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.serialization.json.JsonBuilder;

/**
 * classId is fixed at construction, so each instance always performs the same mapping.
 */
public final class FunctionRouter implements Function1 {
    public final byte classId;

    public FunctionRouter(byte b) {
        this.classId = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 0 to 28 each name their own target; any other byte value, including negatives,
        // falls to the default branch.
        switch (this.classId) {
            case 0:
                return DefaultWebviewClient.a((WebView) obj);
            case 1:
                return DependencyContainer.i((String) obj);
            case 2:
                return DependencyContainer.J((AlertControllerFactory.AlertProps) obj);
            case 3:
                return DependencyContainer.d((String) obj);
            case 4:
                return DependencyContainer.I((JsonBuilder) obj);
            case 5:
                return DependencyContainer.K((CustomerInfo) obj);
            case 6:
                return DependencyContainer.h((JsonBuilder) obj);
            case 7:
                return DependencyContainer.x((JsonBuilder) obj);
            case 8:
                return DependencyContainer.b((JsonBuilder) obj);
            case 9:
                return DeviceHelper.a((Entitlement) obj);
            case 10:
                return DeviceHelper.l((Entitlement) obj);
            case 11:
                return DeviceHelper.n((JsonBuilder) obj);
            case 12:
                return DirectSuccessSerializer.b((JsonBuilder) obj);
            case 13:
                return DirectSuccessSerializer.a((JsonBuilder) obj);
            case 14:
                return EngineWebView.c((InAppMessagingState) obj);
            case 15:
                // Works as a filtering cast: the element comes back only when it is an
                // ExecutorCoroutineDispatcher, otherwise null, so other element types raise no
                // exception.
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                return element instanceof ExecutorCoroutineDispatcher ? (ExecutorCoroutineDispatcher) element : null;
            case 16:
                ((CorruptionException) obj).getClass();
                return SessionConfigsSerializer.b;
            // Identity mapping: the argument is returned unchanged, null included.
            case 17:
                return obj;
            case 18:
                return GistModalActivity.F((InAppMessagingState) obj);
            case 19:
                return IdentityManager.a((String) obj);
            case 20:
                return IdentityState.Updates.AssignmentsCompleted.a((IdentityState) obj);
            case 21:
                return IdentityState.Updates.BeginAttributes.a((IdentityState) obj);
            case 22:
                return IdentityState.Updates.BeginReset.a((IdentityState) obj);
            case 23:
                return IdentityState.Updates.EndAttributes.a((IdentityState) obj);
            case 24:
                return IdentityState.Updates.EndReset.a((IdentityState) obj);
            case 25:
                return IdentityState.Updates.Reset.a((IdentityState) obj);
            case 26:
                return IdentityState.Updates.SeedSkipped.a((IdentityState) obj);
            case 27:
                return InboxRepository.b((InAppMessagingState) obj);
            case 28:
                return InternalGetPaywallKt.a((PaywallState) obj);
            // Also reached for any unlisted classId, so an unexpected id lands here and casts its
            // argument to Entitlement.
            default:
                return InternalDornetiaEvent.SubscriptionStatusDidChange.a((Entitlement) obj);
        }
    }
}
