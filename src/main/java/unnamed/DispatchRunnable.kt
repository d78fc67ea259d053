/*
 * Runs one of two deferred tasks chosen by kind: kind 5 sends a backup update through the
 * repository's Retrofit helper and refreshes the backup list on success, and kind 10 starts a
 * billing flow for a product offer and reports failure to the pending purchase listener. The four
 * constructor values are untyped and are cast in run according to kind, so the caller must supply
 * them in the order each branch reads. Any other kind makes run return without doing anything.
 */
package unnamed

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.work.Configuration
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId

import com.android.billingclient.api.ProductDetails
import com.facebook.FacebookSdk
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.common.base.Predicate

import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Locale
import java.util.logging.Logger

import net.melnorex.app.MainApplication
import net.melnorex.app.api.ApiHelper
import net.melnorex.app.api.OnlineBackupRetrofitHelper
import net.melnorex.app.api.backup.OnlineBackupUpdateRequest
import net.melnorex.app.api.model.ApiResponse
import net.melnorex.app.data.OnlineBackupRepository
import net.melnorex.app.data.SubscriptionPurchaseListener
import net.melnorex.app.data.SubscriptionRepository
import net.melnorex.app.utilities.AnalyticsEvents
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.PremiumAccessManager

import org.json.JSONObject

// kind selects which of the bundled tasks runs with the four captured values
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Byte
) : Runnable {

    override fun run() {
        // If the supplied values do not match the types this kind expects, the cast throws
        // ClassCastException when run executes, not when the object is built.
        when (kind.toInt()) {
            5 -> {
                val repository = first as OnlineBackupRepository
                val id = second as String
                val name = third as String
                val value = fourth as String
                val helper: OnlineBackupRetrofitHelper = repository.retrofitHelper
                // The request carries the name and value, and only a successful result triggers
                // the refresh, so a failed call leaves the fetched backup list as it was.
                if (ApiHelper.executeCall(helper.retrofit, helper.api.updateBackup(id, OnlineBackupUpdateRequest(name, value)), false).isSuccess) {
                    repository.fetchAllBackups(null)
                }
                return
            }
            10 -> {
                val repository = first as SubscriptionRepository
                val activity = second as Activity
                val details = third as ProductDetails
                val offerToken = fourth as String
                // A false return means the flow did not start, so the listener is told of the
                // failure here instead.
                if (!repository.billing.launchBillingFlow(activity, details, offerToken, null, 0)) {
                    val listener: SubscriptionPurchaseListener? = repository.purchaseListener
                    if (listener != null) {
                        listener.onPurchaseResult(false)
                        // Clearing the listener after reporting means this failure reaches it only
                        // once, and a later purchase must set a new one.
                        repository.purchaseListener = null
                    }
                }
                return
            }
        }
    }
}
