/*
 * Returns one library object per mode, with no state besides the mode. Each invoke makes a fresh
 * call, so shared instances come only from the called accessors. Case 24 is different and builds a
 * new serializer object on every call.
 */
package unnamed;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.google.firebase.sessions.ProcessData;
import com.google.firebase.sessions.SessionData;
import com.dornetia.sdk.models.internal.RedemptionOwnership;
import com.dornetia.sdk.models.internal.RedemptionOwnershipType;
import com.dornetia.sdk.models.internal.RedemptionResult;
import com.dornetia.sdk.models.internal.StoreIdentifiers;
import com.dornetia.sdk.models.paywall.Paywall;
import com.dornetia.sdk.models.paywall.PaywallPresentationStyle;
import com.dornetia.sdk.models.product.ProductItem;
import com.dornetia.sdk.models.product.ProductType;
import com.dornetia.sdk.models.triggers.RawInterval;
import com.dornetia.sdk.paywall.presentation.PaywallCloseReason;
import com.dornetia.sdk.paywall.request.PaywallRequestManager;
import com.dornetia.sdk.paywall.view.PaywallView;
import com.dornetia.sdk.paywall.view.webview.SWWebView;
import com.dornetia.sdk.paywall.view.webview.messaging.PaywallWebEvent;
import com.dornetia.sdk.store.abstractions.product.RawStoreProduct;
import com.dornetia.sdk.store.abstractions.transactions.StoreTransactionState;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SingletonProvider implements Function0 {
    /**
     * Cases 0 through 28 are explicit. Every other byte value, whether 29, 127 or any negative,
     * falls through to the default and yields the Purchasing transaction state accessor.
     */
    public final byte mode;

    public SingletonProvider(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return Paywall.ToggleMode.d();
            case 1:
                return PaywallCloseReason.a();
            case 2:
                return PaywallPresentationStyle.a();
            case 3:
                return PaywallPresentationStyle.Fullscreen.b();
            case 4:
                return PaywallPresentationStyle.FullscreenNoAnimation.b();
            case 5:
                return PaywallPresentationStyle.Modal.b();
            case 6:
                return PaywallPresentationStyle.None.b();
            case 7:
                return PaywallPresentationStyle.Push.b();
            case 8:
                return PaywallRequestManager.b();
            case 9:
                return PaywallView.e();
            case 10:
                return PaywallWebEvent.a();
            case 11:
                // Gives the process-wide lifecycle owner, which follows the app as a whole rather
                // than any single activity.
                return ProcessLifecycleOwner.Companion.get();
            case 12:
                return ProductItem.StoreProductType.a();
            case 13:
                return ProductType.d();
            case 14:
                return RawInterval.IntervalType.d();
            case 15:
                return RawStoreProduct.G();
            case 16:
                return RawStoreProduct.y();
            case 17:
                return RawStoreProduct.l();
            case 18:
                return RedemptionOwnership.a();
            case 19:
                return RedemptionOwnershipType.d();
            case 20:
                return RedemptionResult.a();
            case 21:
                return SWWebView.e();
            case 22:
                return SWWebView.d();
            case 23:
                return SavedStateRegistryImpl.b();
            case 24: {
                SessionData.Companion companion = SessionData.Companion;
                // Builds a map serializer with string keys and ProcessData values.
                // SessionData.Companion is read only to reference that class first.
                return new LinkedHashMapSerializer<>(StringSerializer.a, ProcessData.serializer.a);
            }
            case 25:
                return StoreIdentifiers.a();
            case 26:
                return StoreTransactionState.Deferred.a();
            case 27:
                return StoreTransactionState.Failed.a();
            case 28:
                return StoreTransactionState.Purchased.a();
            default:
                return StoreTransactionState.Purchasing.a();
        }
    }
}
