/*
 * Runs background work chosen by the kind byte, with five untyped slots cast to whatever each kind
 * needs. Kind 0 starts a subscription purchase, either as a replacement on the UI thread or as a
 * fresh purchase on its own thread. Kind 1 fits a help screen's collapsing toolbar and divider to
 * its content. Kind 2 fetches a URL, stores one JSON field in a shared reference and wakes a
 * waiting thread. Kind 3 enables online backup and reports the response on the main thread, and
 * any other kind passes its slots on to b.
 */
package unnamed

import android.view.View

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.work.Tracer
import androidx.work.b

import com.android.billingclient.api.ProductDetails
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

import net.melnorex.app.MainApplication
import net.melnorex.app.api.OnlineBackupRetrofitHelper
import net.melnorex.app.api.ApiHelper
import net.melnorex.app.api.backup.OnlineBackupEnableRequest
import net.melnorex.app.data.OnlineBackupRepository
import net.melnorex.app.data.SubscriptionRepository
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.data.helper.RealmHelper
import net.melnorex.app.ui.activities.ASubscription
import net.melnorex.app.ui.sendflow.HelpDialogHelper

import org.json.JSONObject

class BackgroundTaskRunnable2(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val kind: Byte) : Runnable {

    /**
     * Stores the tag in second and the response reference in third, which is the order the kind 2
     * branch reads them, not this constructor's parameter order.
     */
    constructor(url: URL, response: Ref.ObjectRef<*>, tag: String, lock: ReentrantLock, condition: Condition) : this(url, tag, response, lock, condition, 2)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind.toInt()) {
            0 -> {
                val subscription = this.first as ASubscription
                val token = this.second as String?
                val accountData = this.third as UserAccountData
                val productDetails = this.fourth as ProductDetails
                val subscriptionOfferDetails = this.fifth as ProductDetails.SubscriptionOfferDetails
                val listener = subscription.purchaseListener
                // A missing or empty token falls back to the purchase token saved in account
                // preferences. A token found either way leads to the replacement path.
                val purchaseToken = if (token == null || token.isEmpty()) {
                    accountData.preferences.getString("KEY_USER_SUBSCRIPTION_PURCHASE_TOKEN", null)
                } else {
                    token
                }
                if (purchaseToken != null && !purchaseToken.isEmpty()) {
                    val currentAccountData = UserAccountData.getInstance()
                    SubscriptionRepository.getInstance()
                    val hasSubscription = SubscriptionRepository.hasSubscription()
                    val accountLinked = currentAccountData.isAccountLinked()
                    // The mode stays 5 when the account is linked and upgradeChoice is true.
                    // Otherwise, a transferred seat with upgradeChoice exactly false gives 6, and
                    // failing that, an active subscription on a purchase that isn't the first
                    // gives 3. For example, an unlinked account with no seat transfer, an active
                    // subscription and not the first purchase gives 3.
                    var replacementMode = 5
                    if (!accountLinked || subscription.upgradeChoice != true) {
                        if (currentAccountData.isSeatTransferred() && subscription.upgradeChoice == false) {
                            replacementMode = 6
                        } else if (hasSubscription && !subscription.isFirstPurchase) {
                            replacementMode = 3
                        }
                    }
                    val repository = SubscriptionRepository.getInstance()
                    val offerToken = subscriptionOfferDetails.c
                    // The listener is set on the repository before the purchase starts, so
                    // purchase results reach this screen.
                    repository.purchaseListener = listener
                    subscription.runOnUiThread(PurchaseOrImageTask(repository, subscription, productDetails, offerToken, purchaseToken, replacementMode))
                } else {
                    val repository = SubscriptionRepository.getInstance()
                    val offerToken = subscriptionOfferDetails.c
                    repository.purchaseListener = listener
                    // Without any purchase token, the purchase is dispatched from a new thread at
                    // maximum thread priority instead of the UI thread.
                    val thread = Thread(DispatchRunnable(repository, subscription, productDetails, offerToken, 10))
                    thread.name = "Acme Subscription API"
                    thread.priority = 10
                    thread.start()
                }
            }
            1 -> {
                val fragment = this.first as HelpDialogHelper.HelpBaseFragment
                val helpText = this.second as View
                val rootView = this.third as NestedScrollView
                val toolbarLayout: View = this.fourth as CollapsingToolbarLayout
                val divider = this.fifth as View
                // When the help text fits inside the scroll view, the toolbar's layout params are
                // reapplied with a set to 0 and the divider is hidden. Otherwise, the divider
                // tracks scrolling and shows while more content lies below.
                if (helpText.height < rootView.height) {
                    val layoutParams = toolbarLayout.layoutParams as AppBarLayout.LayoutParams
                    layoutParams.a = 0
                    toolbarLayout.layoutParams = layoutParams
                    fragment.updateDivider(divider, false)
                } else {
                    rootView.setOnScrollChangeListener(ScrollChangeListener(fragment, divider, 1))
                    fragment.updateDivider(divider, rootView.canScrollVertically(1))
                }
            }
            2 -> {
                val url = this.first as URL
                val response = this.third as Ref.ObjectRef<String?>
                val tag = this.second as String
                val lock = this.fourth as ReentrantLock
                val condition = this.fifth as Condition
                // The caller waits on the condition under the same lock. Signalling in finally
                // wakes it whether the read succeeded or threw, and on failure the response is
                // left unchanged. A missing key stores an empty string rather than null.
                val connection = url.openConnection() as HttpURLConnection
                try {
                    val resultString = connection.inputStream.bufferedReader().readText()
                    connection.inputStream.close()
                    response.element = JSONObject(resultString).optString(tag)
                } catch (e: Exception) {
                    e.message
                } finally {
                    connection.disconnect()
                    lock.withLock {
                        condition.signal()
                    }
                }
            }
            3 -> {
                val repository = this.first as OnlineBackupRepository
                val kind = this.second as String
                val id = this.third as String
                val version = this.fourth as String
                val callback = this.fifth as ServerResponse
                val helper: OnlineBackupRetrofitHelper = repository.backupHelper
                val response = ApiHelper.execute(helper.retrofit, helper.service.enableBackup(OnlineBackupEnableRequest(kind, id, version)), false)
                // Only a successful response writes to the local database, through a
                // TaggedCallback in a Realm that is opened and then closed, and refreshes the
                // repository. The callback gets the response on the main executor in every case.
                if (response.isSuccess()) {
                    val realm = RealmHelper.instance().open()
                    realm.S(TaggedCallback(kind, response, realm))
                    RealmHelper.instance().close(realm)
                    repository.update(null)
                }
                ContextCompat.getMainExecutor(MainApplication.appContext).execute(EventDispatchTask(callback, response, 10))
            }
            else -> {
                b(this.first as Tracer, this.second as String, this.third as Function0<Any?>, this.fourth as MutableLiveData<*>, this.fifth as CallbackToFutureAdapter.Completer<*>)
            }
        }
    }
}
