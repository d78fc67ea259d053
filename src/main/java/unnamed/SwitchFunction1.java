/*
 * Single Function1 that dispatches on a kind byte to one of thirty branches. The branches cover
 * regex match handling, datastore corruption handling, JSON descriptor building and entry
 * formatting, push-token and delivery events, and paywall network and view-state updates. Most
 * branches cast the argument to the expected type and return the result of a static call, so a
 * wrong argument type fails with ClassCastException. Branches 2, 6 and 7 act for their side
 * effects and return Unit. The JavaDataStorage constructor fixes the kind at 1, while the byte
 * constructor lets callers pick any branch.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.PreferencesFactory;

import com.google.firebase.datastorage.JavaDataStorage;
import com.dornetia.sdk.deprecated.PaywallMessagesKt;
import com.dornetia.sdk.models.assignment.ConfirmedAssignmentResponse;
import com.dornetia.sdk.models.entitlements.Entitlement;
import com.dornetia.sdk.models.events.EventsResponse;
import com.dornetia.sdk.models.paywall.Paywalls;
import com.dornetia.sdk.network.JsonFactory;
import com.dornetia.sdk.network.Network;
import com.dornetia.sdk.paywall.presentation.PaywallInfo;
import com.dornetia.sdk.paywall.request.PaywallLogic;
import com.dornetia.sdk.paywall.view.PaywallView;
import com.dornetia.sdk.paywall.view.PaywallViewState;
import com.dornetia.sdk.paywall.view.webview.messaging.PaywallMessageHandler;
import com.dornetia.sdk.paywall.view.webview.messaging.PaywallMessageKt;

import io.customer.messaginginapp.gist.data.model.adapters.Iso8601DateAdapter;
import io.customer.messaginginapp.inbox.NotificationInbox;
import io.customer.messaginginapp.state.InAppMessagingState;
import io.customer.messagingpush.store.PendingPushDeliveryMetric;
import io.customer.sdk.communication.Event;
import io.customer.sdk.core.di.SDKComponent;
import io.customer.sdk.events.Metric;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.text.MatchResult;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializersKt$defer$1;
import kotlinx.serialization.json.JsonLiteralDescriptorSupplier;
import kotlinx.serialization.json.internal.StringOpsKt;

public final class SwitchFunction1 implements Function1 {
    // Selects which action this instance performs.
    public final byte kind;

    /**
     * The storage argument is not kept; it only fixes the kind at 1, the corruption branch.
     */
    public SwitchFunction1(JavaDataStorage javaDataStorage) {
        this.kind = (byte) 1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        byte kind = this.kind;
        Unit unit = Unit.a;
        switch (kind) {
            case 0:
                return Iso8601DateAdapter.a((MatchResult) argument);
            case 1:
                // Kind 1 answers a CorruptionException with a new empty preferences object. The
                // exception's contents are not inspected, and the results of the reflection and
                // process-id calls are discarded.
                CorruptionException corruptionException = (CorruptionException) argument;
                Reflection.a(JavaDataStorage.class).f();
                android.os.Process.myPid();
                return PreferencesFactory.createEmpty();
            case 2:
                // Kind 2 adds five named elements to a JSON element descriptor. Each is wrapped in
                // a defer object, so its nested descriptor is supplied lazily, and the names
                // appear in the order they are added here.
                ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder) argument;
                classSerialDescriptorBuilder.a("JsonPrimitive", new JsonElementSerializersKt$defer$1(new ServiceProvider((byte) 17)), false);
                classSerialDescriptorBuilder.a("JsonNull", new JsonElementSerializersKt$defer$1(new ServiceProvider((byte) 18)), false);
                classSerialDescriptorBuilder.a("JsonLiteral", new JsonElementSerializersKt$defer$1(new JsonLiteralDescriptorSupplier()), false);
                classSerialDescriptorBuilder.a("JsonObject", new JsonElementSerializersKt$defer$1(new ServiceProvider((byte) 19)), false);
                classSerialDescriptorBuilder.a("JsonArray", new JsonElementSerializersKt$defer$1(new ServiceProvider((byte) 20)), false);
                return unit;
            case 3:
                return JsonFactory.Companion.a((JsonBuilder) argument);
            case 4:
                return JsonFactory.Companion.b((JsonBuilder) argument);
            case 5:
                // Kind 5 turns one JSON object entry into text: the key is passed through
                // StringOpsKt.a into the builder, then a colon is appended, then the element's
                // toString.
                Map.Entry entry = (Map.Entry) argument;
                String key = (String) entry.getKey();
                JsonElement jsonElement = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                StringOpsKt.a(key, sb);
                sb.append(':');
                sb.append(jsonElement);
                return sb.toString();
            case 6:
                String token = (String) argument;
                // A null token is skipped, so no event is posted. Otherwise the token is wrapped
                // in a register-device-token event and passed to SDKComponent.c.d().b.
                if (token != null) {
                    SDKComponent.c.d().b(new Event.RegisterDeviceTokenEvent(token));
                }
                return unit;
            case 7:
                PendingPushDeliveryMetric pendingPushDeliveryMetric = (PendingPushDeliveryMetric) argument;
                // getClass() makes a null metric fail here, before its fields are read.
                pendingPushDeliveryMetric.getClass();
                // The event is tagged Delivered and carries the metric's a and b fields unchanged.
                SDKComponent.c.d().b(new Event.TrackPushMetricEvent(Metric.Delivered, pendingPushDeliveryMetric.a, pendingPushDeliveryMetric.b));
                return unit;
            // Kinds 8 through 11 map network response objects through Network's static methods.
            // Kinds 9 and 11 both take a ConfirmedAssignmentResponse but call different methods.
            case 8:
                return Network.e((EventsResponse) argument);
            case 9:
                return Network.d((ConfirmedAssignmentResponse) argument);
            case 10:
                return Network.a((Paywalls) argument);
            case 11:
                return Network.b((ConfirmedAssignmentResponse) argument);
            case 12:
                return NotificationInbox.b((InAppMessagingState) argument);
            case 13:
                return PaywallInfo.b(argument);
            case 14:
                return PaywallInfo.a((JsonBuilder) argument);
            case 15:
                return PaywallLogic.b((Entitlement) argument);
            case 16:
                return PaywallLogic.a((Entitlement) argument);
            case 17:
                return PaywallMessageHandler.a((JsonBuilder) argument);
            case 18:
                return PaywallMessageKt.a((JsonBuilder) argument);
            case 19:
                return PaywallMessagesKt.a((Throwable) argument);
            case 20:
                return PaywallView.b((JsonBuilder) argument);
            // Kinds 21 to 28 and the default each apply one named PaywallViewState update through
            // that update's static a method.
            case 21:
                return PaywallViewState.Updates.CallbackInvoked.a((PaywallViewState) argument);
            case 22:
                return PaywallViewState.Updates.CleanupAfterDestroy.a((PaywallViewState) argument);
            case 23:
                return PaywallViewState.Updates.ClearStatePublisher.a((PaywallViewState) argument);
            case 24:
                return PaywallViewState.Updates.ClearUnsavedOccurrence.a((PaywallViewState) argument);
            case 25:
                return PaywallViewState.Updates.ClearViewCreatedCompletion.a((PaywallViewState) argument);
            case 26:
                return PaywallViewState.Updates.CrashRetry.a((PaywallViewState) argument);
            case 27:
                return PaywallViewState.Updates.PresentationWillBegin.a((PaywallViewState) argument);
            case 28:
                return PaywallViewState.Updates.ResetCrashRetry.a((PaywallViewState) argument);
            // The default covers kind 29 and every byte outside 0 to 28, including negatives, so
            // an unexpected kind still casts its argument to PaywallViewState.
            default:
                return PaywallViewState.Updates.ResetPresentationPreparations.a((PaywallViewState) argument);
        }
    }

    /**
     * The byte is stored without any range check; any value outside 0 to 28 takes the default
     * branch.
     */
    public SwitchFunction1(byte kind) {
        this.kind = kind;
    }
}
