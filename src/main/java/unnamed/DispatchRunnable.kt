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
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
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
import net.melnorex.app.data.FrameSubscriptionRepository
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
        // Each kind casts the four values to fixed types in a fixed order; values given in another
        // order throw ClassCastException before any work.
        when (kind.toInt()) {
            0 -> {
                BasePreloadManager.i(first as BasePreloadManager<*>, second as MediaItem, third as Predicate<*>, fourth as PreloadException)
                return
            }
            1 -> {
                BasePreloadManager.j(first as BasePreloadManager<*>, second as MediaSource, third as Predicate<*>, fourth as PreloadException)
                return
            }
            2 -> {
                val scheduler = first as DefaultScheduler
                val context = second as TransportContext
                val callback = third as TransportScheduleCallback
                val event = fourth as EventInternal
                val logger: Logger = DefaultScheduler.f
                // Failures, an unregistered backend included, are reported to the callback as
                // exceptions rather than escaping run().
                try {
                    val backend: TransportBackend? = scheduler.c.get(context.b())
                    if (backend == null) {
                        val message = "Transport backend '" + context.b() + "' is not registered"
                        logger.warning(message)
                        callback.c(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.a(event)
                        scheduler.e.f(DispatchAction(scheduler, context, decorated, 6.toByte()))
                        // Success is reported once the DispatchAction has been handed to
                        // scheduler.e.f; if that call throws, the catch reports the exception
                        // instead.
                        callback.c(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.c(e)
                }
                return
            }
            3 -> {
                val wrapper = first as InAppPurchaseBillingClientWrapperV2V4
                val runnable = second as Runnable
                val type = third as InAppPurchaseUtils.IAPProductType
                val list = fourth as ArrayList<*>
                // Nothing runs while this class is in CrashShieldHandler.a; any Throwable is
                // passed to CrashShieldHandler.a instead of propagating.
                if (!CrashShieldHandler.a.contains(InAppPurchaseBillingClientWrapperV2V4::class.java)) {
                    try {
                        // Argument order matters: query parameters first, then the listener proxy,
                        // as passed positionally to queryMethod.
                        val args = arrayOfNulls<Any>(2)
                        val interfaces = arrayOf<Class<*>>(wrapper.e)
                        // The proxy implements only the interface in wrapper.e, loaded through
                        // that interface's own class loader, and wraps runnable.
                        val listener = Proxy.newProxyInstance(interfaces[0].classLoader, interfaces,
                                wrapper.SkuDetailsResponseListenerWrapper(runnable))
                        args[0] = wrapper.k.a(type, list)
                        args[1] = listener
                        val billingClass = wrapper.b
                        val queryMethod: Method = wrapper.i
                        InAppPurchaseUtils.d(billingClass, wrapper.g(), queryMethod, *args)
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseBillingClientWrapperV2V4::class.java, e)
                    }
                }
                return
            }
            4 -> {
                val wrapper = first as InAppPurchaseBillingClientWrapperV5V7
                val runnable = second as Runnable
                val type = third as InAppPurchaseUtils.IAPProductType
                val list = fourth as ArrayList<*>
                if (!CrashShieldHandler.a.contains(InAppPurchaseBillingClientWrapperV5V7::class.java)) {
                    try {
                        val interfaces = arrayOf<Class<*>>(wrapper.n)
                        val listener = Proxy.newProxyInstance(interfaces[0].classLoader, interfaces,
                                wrapper.ListenerWrapper(arrayOf<Any?>(runnable)))
                        val params = wrapper.f(type, list)
                        // With null params no query is issued.
                        if (params != null) {
                            val billingClass = wrapper.b
                            val queryMethod: Method = wrapper.v
                            InAppPurchaseUtils.d(billingClass, wrapper.d(), queryMethod, params, listener)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseBillingClientWrapperV5V7::class.java, e)
                    }
                }
                return
            }
            5 -> {
                val repository = first as OnlineBackupRepository
                val id = second as String
                val name = third as String
                val value = fourth as String
                val helper: OnlineBackupRetrofitHelper = repository.retrofitHelper
                // A failed update is dropped without refresh or notice; backups are refreshed only
                // on success.
                if (ApiHelper.execute(helper.client, helper.service.updateBackup(id, OnlineBackupUpdateRequest(name, value)), false).succeeded()) {
                    repository.refreshBackups(null)
                }
                return
            }
            6 -> {
                val repository = first as OnlineBackupRepository
                val id = second as String
                val value = third as String
                val listener = fourth as BoundActionListener
                val helper: OnlineBackupRetrofitHelper = repository.retrofitHelper
                val response: ApiResponse = ApiHelper.execute(helper.client, helper.service.requestBackup(id, value), false)
                if (response.succeeded()) {
                    repository.refreshBackups(null)
                }
                // The listener always hears back, success or failure, on the main thread through
                // kind 9 of DispatchCallback.
                ContextCompat.getMainExecutor(MainApplication.appContext).execute(DispatchCallback(listener, response, 9.toByte()))
                return
            }
            7 -> {
                val callback = first as PremiumAccessManager.PremiumAccessCallback
                val result = second as FrameSubscriptionRepository.SubscriptionResult
                val source = third as String
                val productId = fourth as String
                val executor = PremiumAccessManager.executor
                // Any result besides SUCCESS and LIMIT_REACHED is reported as an error.
                if (result == FrameSubscriptionRepository.SubscriptionResult.SUCCESS) {
                    AnalyticsEvents.logManagePremiumFrames(1, 0, source)
                    FrameSubscriptionRepository.getInstance()
                    // On success the product id is recorded as a single-element list before the
                    // callback runs.
                    FrameSubscriptionRepository.addPremiumFrames(Collections.singletonList(productId))
                    callback.onSuccess()
                } else if (result == FrameSubscriptionRepository.SubscriptionResult.LIMIT_REACHED) {
                    callback.onUpgradeRequired()
                } else {
                    callback.onError()
                }
                return
            }
            8 -> {
                val productId = first as String
                val activity: Activity = second as AppCompatActivity
                val callback = third as PremiumAccessManager.PremiumAccessCallback
                val source = fourth as String
                val executor = PremiumAccessManager.executor
                FrameSubscriptionRepository.getInstance()
                // The result goes to kind 7 with values reordered to callback, result, source,
                // productId to match that branch's casts.
                val result = FrameSubscriptionRepository.grantPremium(Collections.singletonList(productId))
                // A finishing or destroyed activity gets no UI call, so the callback is never
                // invoked for this request.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread(DispatchRunnable(callback, result, source, productId, 7.toByte()))
                } else {
                    LogHelper.warn("PremiumAccessManager",
                            "Activity closed before grant premium request finished. Dropping UI update.")
                }
                return
            }
            9 -> {
                Schedulers.b(first as List<*>, second as WorkGenerationalId, third as Configuration, fourth as WorkDatabase)
                return
            }
            10 -> {
                val repository = first as SubscriptionRepository
                val activity = second as Activity
                val details = third as ProductDetails
                val offerToken = fourth as String
                // On launch failure the listener, if any, receives false and is then cleared from
                // the repository. A successful launch reports nothing here.
                if (!repository.billing.launchBillingFlow(activity, details, offerToken, null, 0)) {
                    val listener: SubscriptionPurchaseListener? = repository.purchaseListener
                    if (listener != null) {
                        listener.onPurchaseResult(false)
                        repository.purchaseListener = null
                    }
                }
                return
            }
            else -> {
                // Every kind outside 0 to 10 lands here, including negative bytes.
                val viewData = first as JSONObject
                val buttonText = second as String
                val listener = third as ViewOnClickListener
                val pathId = fourth as String
                // Same guard as the billing kinds: skipped while listed in CrashShieldHandler.a.
                if (!CrashShieldHandler.a.contains(ViewOnClickListener::class.java)) {
                    try {
                        // The inner catch swallows every Exception, so the outer handler only sees
                        // Errors and other non-Exception Throwables.
                        try {
                            // The app name is lowercased with the device's default locale before
                            // feature extraction.
                            val appName = Utility.n(FacebookSdk.a()).lowercase(Locale.getDefault())
                            val features = FeatureExtractor.a(appName, viewData)
                            val textFeature = FeatureExtractor.c(buttonText, listener.o, appName)
                            // No prediction is attempted without view features; a null prediction
                            // result likewise ends quietly.
                            if (features != null) {
                                val predictions = ModelManager.f(ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                        arrayOf(features), arrayOf(textFeature))
                                if (predictions != null) {
                                    val predictedEvent = predictions[0]
                                    // Every prediction, "other" included, is recorded for pathId;
                                    // only non-"other" events go on to ViewOnClickListener.
                                    PredictionHistoryManager.a(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        ViewOnClickListener.Companion.b(predictedEvent, buttonText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(ViewOnClickListener::class.java, e)
                    }
                }
                return
            }
        }
    }
}
