/*
 * Callbacks that report how a subscription purchase attempt ended.
 */
package net.melnorex.app.data;

public interface SubscriptionPurchaseListener {
	void onPurchaseUpdated();
	void onPurchaseResult(final boolean userCancelled);
	void onPurchaseCancelled();
}
