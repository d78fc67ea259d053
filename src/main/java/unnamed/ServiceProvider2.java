package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.auth_blockstore.zzaa;
import com.dornetia.sdk.models.attribution.AttributionProvider;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELArithmeticOp;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELAtom;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELExpression;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELMember;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELRelationOp;
import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELUnaryOp;
import com.dornetia.sdk.store.AutomaticPurchaseController;
import com.dornetia.sdk.store.abstractions.product.ApiStoreProduct;
import com.dornetia.sdk.store.abstractions.product.BasePlanType;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import net.melnorex.app.MainApplication;
import net.melnorex.app.ui.activities.AYouTubeVideo;
import net.melnorex.app.utilities.BlockStoreHelper;

import okhttp3.OkHttpClient;

/**
 * Supplier chosen by type: 0 builds the HTTP client, 7 the block-store client, and the rest return
 * values from store and CEL model classes. Every value from 28 up yields CELUnaryOp.DoubleNot. The
 * case numbers are fixed by the callers, so renumbering changes what each caller receives.
 */
public final class ServiceProvider2 implements Function0 {

    public final byte type;

    public ServiceProvider2(byte b) {
        this.type = b;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Lazy lazy = AYouTubeVideo.lazyValue;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.followRedirects(true);
                builder.followSslRedirects(true);
                // The timeouts are given as 10, 10 and 15 seconds.
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.readTimeout(10L, timeUnit);
                builder.writeTimeout(10L, timeUnit);
                builder.connectTimeout(15L, timeUnit);
                // Each call builds a new client, so any reuse has to happen on the caller's side.
                return builder.build();
            case 1:
                return ApiStoreProduct.C();
            case 2:
                return ApiStoreProduct.k();
            case 3:
                return ApiStoreProduct.G();
            case 4:
                return AttributionProvider.d();
            case 5:
                return AutomaticPurchaseController.e();
            case 6:
                return BasePlanType.a();
            case 7:
                Lazy lazy2 = BlockStoreHelper.clientLazy;
                // The client is built on the application context, so it holds no activity.
                Context context = MainApplication.appContext;
                GoogleApi.Settings settings = GoogleApi.Settings.c;
                Api api = zzaa.l;
                Api.ApiOptions.NoOptions noOptions = Api.ApiOptions.d;
                return new zzaa(context, null, api, noOptions, settings);
            case 8:
                return CELArithmeticOp.a();
            case 9:
                return CELArithmeticOp.Add.b();
            case 10:
                return CELArithmeticOp.Divide.b();
            case 11:
                return CELArithmeticOp.Modulus.b();
            case 12:
                return CELArithmeticOp.Multiply.b();
            case 13:
                return CELArithmeticOp.Subtract.b();
            case 14:
                return CELAtom.a();
            case 15:
                return CELAtom.Null.b();
            case 16:
                return CELExpression.a();
            case 17:
                return CELMember.a();
            case 18:
                return CELRelationOp.a();
            case 19:
                return CELRelationOp.Equals.b();
            case 20:
                return CELRelationOp.GreaterThan.b();
            case 21:
                return CELRelationOp.GreaterThanEq.b();
            case 22:
                return CELRelationOp.In.b();
            case 23:
                return CELRelationOp.LessThan.b();
            case 24:
                return CELRelationOp.LessThanEq.b();
            case 25:
                return CELRelationOp.NotEquals.b();
            case 26:
                return CELUnaryOp.a();
            case 27:
                return CELUnaryOp.DoubleMinus.b();
            default:
                return CELUnaryOp.DoubleNot.b();
        }
    }
}
