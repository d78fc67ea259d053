/*
 * Zero-argument Kotlin function whose one kind byte picks, on each invoke, one of thirty branches
 * that produce a value. invoke keeps no result, so every call goes back to its source. Most kinds
 * delegate to a static helper in a library class, and the JSON kinds return shared serializer
 * singletons. Of the rest, one builds a lookup map from CharDirectionality entries, one resolves a
 * DataPipeline from the SDK dependency graph and one creates a coroutine scope.
 */
package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.dornetia.sdk.dependencies.DependencyContainer;
import com.dornetia.sdk.identity.IdentityManager;
import com.dornetia.sdk.models.entitlements.Entitlement;
import com.dornetia.sdk.models.paywall.IntroOfferEligibility;
import com.dornetia.sdk.models.product.CrossplatformProduct;
import com.dornetia.sdk.models.product.Offer;
import com.dornetia.sdk.models.triggers.Experiment;
import com.dornetia.sdk.network.EnrichmentService;
import com.dornetia.sdk.network.device.DeviceHelper;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.PassableValue;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELUnaryOp;
import com.dornetia.sdk.storage.core_data.Converters;
import com.dornetia.sdk.store.abstractions.product.OfferType;
import com.dornetia.sdk.store.abstractions.product.receipt.LatestPeriodType;
import com.dornetia.sdk.store.abstractions.product.receipt.LatestSubscriptionState;
import com.dornetia.sdk.store.testmode.FreeTrialOverride;
import com.dornetia.sdk.store.testmode.ui.EntitlementStateOption;
import com.dornetia.sdk.store.testmode.ui.OfferTypeOption;

import io.customer.messaginginapp.ui.controller.InlineInAppMessageViewController;
import io.customer.messagingpush.livenotification.LiveNotificationManager;
import io.customer.sdk.core.di.DiGraph;
import io.customer.sdk.core.di.SDKComponent;
import io.customer.sdk.core.pipeline.DataPipeline;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class ServiceProvider implements Function0 {

    public final byte kind;

    public ServiceProvider(byte b) {
        this.kind = b;
    }

    /**
     * The manager argument is ignored; this constructor only fixes kind 25, the coroutine scope
     * branch.
     */
    public ServiceProvider(LiveNotificationManager manager) {
        this.kind = 25;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (kind) {
            case 0:
                return CELUnaryOp.Not.b();
            case 1:
                Iterable entities$iv$iv = CharDirectionality.o;
                // The capacity from these helpers is raised to at least 16 before the map is
                // created, so a result of 5 becomes 16 while 40 stays 40.
                int capacity$iv = MapsKt.f(CollectionsKt.l(entities$iv$iv, 10));
                // LinkedHashMap keeps the iteration order of CharDirectionality.o, keyed by each
                // entry's field a. If two entries share a key, the later value replaces the
                // earlier one but keeps the first one's position.
                Map result$iv = new LinkedHashMap(capacity$iv < 16 ? 16 : capacity$iv);
                Iterator iterator$iv = entities$iv$iv.iterator();
                while (iterator$iv.hasNext()) {
                    Object type = iterator$iv.next();
                    result$iv.put(((CharDirectionality) type).a, type);
                }
                return result$iv;
            case 2:
                return Converters.a();
            case 3:
                return CrossplatformProduct.StoreProduct.a();
            case 4:
                return DependencyContainer.M();
            case 5:
                return DependencyContainer.r();
            case 6:
                return DeviceHelper.d();
            case 7:
                return EnrichmentService.a();
            case 8:
                return Entitlement.Type.d();
            case 9:
                return EntitlementStateOption.d();
            case 10:
                return Experiment.Variant.VariantType.d();
            case 11:
                return FrameworkSQLiteDatabase.h();
            case 12:
                return FrameworkSQLiteDatabase.e();
            case 13:
                return FreeTrialOverride.d();
            case 14:
                return IdentityManager.b();
            case 15:
                return InlineInAppMessageViewController.i();
            case 16:
                return IntroOfferEligibility.d();
            case 17:
                // Reading JsonElementSerializer.a forces that class to initialize before the
                // serializer singleton is returned; the value read is unused, and the same holds
                // for the next three kinds.
                JsonElementSerializer jsonElementSerializer = JsonElementSerializer.a;
                return JsonPrimitiveSerializer.b;
            case 18:
                JsonElementSerializer jsonElementSerializer2 = JsonElementSerializer.a;
                return JsonNullSerializer.b;
            case 19:
                JsonElementSerializer jsonElementSerializer3 = JsonElementSerializer.a;
                return JsonObjectSerializer.b;
            case 20:
                JsonElementSerializer jsonElementSerializer4 = JsonElementSerializer.a;
                return JsonArraySerializer.b;
            case 21:
                return LatestPeriodType.d();
            case 22:
                return LatestSubscriptionState.d();
            case 23:
                // Reading LegacyYouTubePlayerView.s initializes that class, and the branch then
                // returns Unit.
                int i = LegacyYouTubePlayerView.s;
                return Unit.a;
            case 24:
                DiGraph diGraph = SDKComponent.c;
                // The DataPipeline is looked up by class name first in the graph's map a and then
                // in map b. The instanceof checks turn a missing key or an object of another type
                // into null, so null is returned when neither map holds a DataPipeline.
                Object instance$iv$iv = diGraph.a.get(DataPipeline.class.getName());
                if (instance$iv$iv instanceof DataPipeline) {
                    obj = instance$iv$iv;
                } else {
                    obj = null;
                }
                DataPipeline dataPipeline = (DataPipeline) obj;
                if (dataPipeline == null) {
                    Object instance2$iv$iv = diGraph.b.get(DataPipeline.class.getName());
                    if (instance2$iv$iv instanceof DataPipeline) {
                        obj = instance2$iv$iv;
                    } else {
                        obj = null;
                    }
                    return (DataPipeline) obj;
                }
                return dataPipeline;
            case 25:
                // Each call builds a scope from the job returned by SupervisorKt.b combined with
                // the SDK component's background dispatcher. That dispatcher is read from
                // SDKComponent.c at call time.
                CompletableJob job = SupervisorKt.b();
                DefaultIoScheduler background = SDKComponent.c.c().getBackground();
                return CoroutineScopeKt.a(CoroutineContext.Element.DefaultImpls.d((JobSupport) job, background));
            case 26:
                return Offer.NoOffer.a();
            case 27:
                return OfferType.a();
            case 28:
                return OfferTypeOption.d();
            // Every value outside 0 to 28, negative bytes included, returns
            // PassableValue.NullValue.a().
            default:
                return PassableValue.NullValue.a();
        }
    }
}
