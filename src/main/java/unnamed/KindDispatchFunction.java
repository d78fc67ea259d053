/*
 * Single Function1 class that holds many unrelated one-argument callbacks and selects one per
 * instance by its kind byte. Each case casts its argument to the type its callback expects and
 * returns that callback's result, so an argument of the wrong type throws ClassCastException. Most
 * cases forward to a static method elsewhere; cases 6, 15, 16 and 17 compute their result here.
 */
package unnamed;

import android.view.View;

import androidx.room.RoomRawQuery;
import androidx.savedstate.serialization.SavedStateConfig_androidKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.utils.PreferenceUtils;

import com.android.billingclient.api.ProductDetails;
import com.dornetia.sdk.billing.QueryProductDetailsUseCase;
import com.dornetia.sdk.misc.String_Helpers_ktKt;
import com.dornetia.sdk.misc.String_SHA256Kt;
import com.dornetia.sdk.misc.Task_RetryingKt;
import com.dornetia.sdk.network.RequestExecutor;
import com.dornetia.sdk.network.SubscriptionService;
import com.dornetia.sdk.network.URLQueryItem;
import com.dornetia.sdk.paywall.view.PaywallViewState;
import com.dornetia.sdk.paywall.view.DornetiaPaywallActivity;
import com.dornetia.sdk.store.abstractions.transactions.StoreTransaction;

import io.customer.messaginginapp.gist.presentation.PollingLifecycleManager;
import io.customer.messaginginapp.gist.presentation.SseLifecycleManager;
import io.customer.messaginginapp.state.InAppMessagingState;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.text.MatchResult;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.SerializerCache;
import kotlinx.serialization.json.JsonBuilder;

// The kind selects which of the bundled callback bodies runs.
public final class KindDispatchFunction implements Function1 {
    public final byte kind;

    public KindDispatchFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 to 5 each map a paywall view state to the result of one named update's a
            // method.
            case 0:
                return PaywallViewState.Updates.SetLastOpen.a((PaywallViewState) obj);
            case 1:
                return PaywallViewState.Updates.SetPresentedAndFinished.a((PaywallViewState) obj);
            case 2:
                return PaywallViewState.Updates.ShimmerEnded.a((PaywallViewState) obj);
            case 3:
                return PaywallViewState.Updates.ShimmerStarted.a((PaywallViewState) obj);
            case 4:
                return PaywallViewState.Updates.WebLoadingFailed.a((PaywallViewState) obj);
            case 5:
                return PaywallViewState.Updates.WebLoadingStarted.a((PaywallViewState) obj);
            case 6:
                // Kind 6 returns true only for IOException and its subclasses; a null argument
                // gives false, because instanceof is false for null.
                return Boolean.valueOf(((Throwable) obj) instanceof IOException);
            // Kinds 7 to 9 pass the in-app messaging state to three polling lifecycle methods, and
            // kinds 18 and 19 do the same for the SSE lifecycle manager.
            case 7:
                return PollingLifecycleManager.c((InAppMessagingState) obj);
            case 8:
                return PollingLifecycleManager.b((InAppMessagingState) obj);
            case 9:
                return PollingLifecycleManager.e((InAppMessagingState) obj);
            // Kinds 10 to 14 forward, in that order, a Long, product details, a URL query item, a
            // SQLite statement and a list.
            case 10:
                return PreferenceUtils.a((Long) obj);
            case 11:
                return QueryProductDetailsUseCase.c((ProductDetails) obj);
            case 12:
                return RequestExecutor.a((URLQueryItem) obj);
            case 13:
                return RoomRawQuery.a((SQLiteStatement) obj);
            case 14:
                return SavedStateConfig_androidKt.a((List) obj);
            case 15:
                // Kind 15 is a null test that returns a boxed Boolean; it never casts, so it
                // accepts an argument of any type.
                return Boolean.valueOf(obj == null);
            case 16: {
                // Kind 16 returns the serializer that SerializersKt.c finds. When none is found,
                // it returns a PolymorphicSerializer for an interface and null for any other
                // class.
                KClass kClass = (KClass) obj;
                SerializerCache serializerCache = SerializersCacheKt.a;
                KSerializer serializer = SerializersKt.c(kClass);
                // Interfaces without a serializer of their own fall back to polymorphic serialization
                if (serializer == null && JvmClassMappingKt.a(kClass).isInterface()) {
                    serializer = new PolymorphicSerializer(kClass);
                }
                return serializer;
            }
            case 17: {
                KClass nullableKClass = (KClass) obj;
                SerializerCache nullableSerializerCache = SerializersCacheKt.a;
                KSerializer baseSerializer = SerializersKt.c(nullableKClass);
                if (baseSerializer == null && JvmClassMappingKt.a(nullableKClass).isInterface()) {
                    baseSerializer = new PolymorphicSerializer(nullableKClass);
                }
                // Kind 17 repeats the kind 16 lookup and then wraps a found serializer with
                // BuiltinSerializersKt.b; when nothing was found, it returns null without
                // wrapping.
                return baseSerializer != null ? BuiltinSerializersKt.b(baseSerializer) : null;
            }
            case 18:
                return SseLifecycleManager.c((InAppMessagingState) obj);
            case 19:
                return SseLifecycleManager.e((InAppMessagingState) obj);
            case 20:
                return StoreTransaction.a((JsonBuilder) obj);
            case 21:
                return String_Helpers_ktKt.a((MatchResult) obj);
            case 22:
                return String_SHA256Kt.a((Byte) obj);
            case 23:
                return SubscriptionService.a((JsonBuilder) obj);
            case 24:
                // Kinds 24 to 27 forward a view or a throwable to static methods of the paywall
                // activity class.
                return DornetiaPaywallActivity.G((View) obj);
            case 25:
                return DornetiaPaywallActivity.K((View) obj);
            case 26:
                return DornetiaPaywallActivity.E((Throwable) obj);
            case 27:
                return DornetiaPaywallActivity.L((Throwable) obj);
            case 28:
                return SystemIdInfoDao_Impl.c((SQLiteConnection) obj);
            default:
                // Kind 29 and every value not listed above, including negative ones, end here and
                // cast the argument to Integer.
                return Task_RetryingKt.a((Integer) obj);
        }
    }
}
