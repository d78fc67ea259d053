/*
 * Adapter that lets one object act as a Play Billing listener for both purchase queries and
 * billing config queries, passing each response and the held deferred on to static methods
 * elsewhere. Only the purchases callback looks at mode.
 */
package unnamed;

import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.dornetia.sdk.billing.GoogleBillingWrapper;
import com.dornetia.sdk.store.AutomaticPurchaseController;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Response listener for Google Billing subscription queries.
 */
public final class BillingResponseListener implements PurchasesResponseListener, BillingConfigResponseListener {
	public final byte mode;
	public final CompletableDeferred deferred;

	public BillingResponseListener(CompletableDeferred deferred, byte mode) {
		this.mode = mode;
		this.deferred = deferred;
	}

	@Override
	public void onBillingConfigResponse(BillingResult result, BillingConfig config) {
		// The config callback ignores mode, so every instance forwards config responses to
		// GoogleBillingWrapper.j with its own deferred.
		GoogleBillingWrapper.j(this.deferred, result, config);
	}

	@Override
	public void onQueryPurchasesResponse(BillingResult result, List purchases) {
		// Mode 0 routes purchases to AutomaticPurchaseController.b; any other value, not only 1,
		// goes to GoogleBillingWrapper.n.
		switch (this.mode) {
			case 0:
				AutomaticPurchaseController.b(this.deferred, result, purchases);
				break;
			default:
				GoogleBillingWrapper.n(this.deferred, result, purchases);
				break;
		}
	}
}
