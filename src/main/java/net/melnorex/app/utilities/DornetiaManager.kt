package net.melnorex.app.utilities

import android.app.Activity
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.identity.setUserAttributes
import com.dornetia.sdk.models.entitlements.Entitlement
import com.dornetia.sdk.models.entitlements.SubscriptionStatus
import com.dornetia.sdk.paywall.presentation.PaywallPresentationHandler
import com.dornetia.sdk.paywall.presentation.register
import net.melnorex.app.data.LocalData
import net.melnorex.app.data.UserAccountData
import unnamed.ActivityCallbackAction
import java.lang.ref.WeakReference

/**
 * Helpers he ovladaní Superwallu
 */
object DornetiaManager {

    /**
     * Ukáže paywall pro potřebu vyšší kapacity galerie. Callback se předává pro přeskočení paywallu i pro chybu
     *
     * @param activity Activita z které paywall spustit
     * @param afterClosingCallback Akce při přeskočení paywallu nebo chybě
     */
    @JvmStatic
    fun showPhotoLimitPaywall(activity: Activity, afterClosingCallback: Runnable) {
        // Only a weak reference reaches the handler, so a paywall still pending does not keep a
        // finished activity in memory.
        val weakActivity = WeakReference(activity)
        PaywallPresentationHandler().apply {
            onSkip(ActivityCallbackAction(weakActivity, afterClosingCallback, 0))
            onError(ActivityCallbackAction(weakActivity, afterClosingCallback, 1))
        }.let { paywallPresentationHandler ->
            Dornetia.instance.register(
                event = "gallery_photos_limit_reached",
                params = null,
                handler = paywallPresentationHandler
            )
        }
    }

    /**
     * Synchronizuje lokální stav předplatného
     */
    @JvmStatic
    fun syncSubscriptionStatus() {
        val userAccountData = UserAccountData.getInstance()
        // Not subscribed always maps to Inactive, even when isPremium is set. Premium grants both
        // premium and plus; any other active subscription grants plus only.
        Dornetia.instance.setSubscriptionStatus(
            if (!userAccountData.isSubscribed) SubscriptionStatus.Inactive else
                SubscriptionStatus.Active(
                    if (userAccountData.isPremium) setOf(
                        Entitlement("premium"),
                        Entitlement("plus")
                    ) else setOf(Entitlement("plus"))
                )
        )
    }

    /**
     * Synchronizuje lokální stav uživatelského souhlasu s personalizací
     */
    @JvmStatic
    fun syncPersonalizedMessagesOptIn() {
        // A preference never written counts as true, so profiling is reported as allowed until the
        // user opts out.
        Dornetia.instance.setUserAttributes(mapOf("profiling_allowed" to LocalData.getInstance().preferences.getBoolean("PERSONALIZED_MESSAGES_OPT_IN", true)))
    }

}
