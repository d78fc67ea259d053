@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.job.JobParameters
import android.location.Location
import android.media.metrics.PlaybackMetrics
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.window.embedding.ExtensionEmbeddingBackend
import com.android.billingclient.api.PurchasesResponseListener
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.LoginLogger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import io.customer.messaginginapp.gist.data.model.Message
import io.customer.messaginginapp.gist.presentation.GistModalActivity
import io.customer.messaginginapp.gist.presentation.engine.EngineWebView
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext
import net.melnorex.app.api.GoogleBillingApi
import net.melnorex.app.api.GoogleCalendarAuthManager
import net.melnorex.app.data.DeliveryRepository
import net.melnorex.app.data.model.Delivery
import net.melnorex.app.data.model.Friend
import net.melnorex.app.ui.views.FastScrollerView
import net.melnorex.app.utilities.AnalyticsEvents
import net.melnorex.app.utilities.HistoryUnsentSection
import net.melnorex.app.utilities.media.LocalFolder
import net.melnorex.app.utilities.media.LocalMediaHandler

/**
 * Runnable whose action is selected by [kind], applied to [target] and [argument].
 */
public class SwitchRunnable(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Byte
) : Runnable {
  public override fun run() {
    when (kind.toInt()) {
      0 -> CredentialProviderCreatePublicKeyCredentialController.j(
          target as CredentialProviderCreatePublicKeyCredentialController,
          argument as CreateCredentialResponse)
      1 -> CredentialProviderGetSignInIntentController.q(
          target as CredentialProviderGetSignInIntentController,
          argument as GetCredentialUnknownException)
      2 -> CredentialProviderGetSignInIntentController.o(
          target as CredentialProviderGetSignInIntentController,
          argument as Ref.ObjectRef<Any?>)
      3 -> CredentialProviderGetSignInIntentController.u(
          target as CredentialProviderGetSignInIntentController,
          argument as GetCredentialResponse)
      4 -> CredentialProviderGetSignInIntentController.h(
          target as CredentialProviderGetSignInIntentController,
          argument as GetCredentialUnsupportedException)
      5 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
      6 -> DownloadHelper.c(target as DownloadHelper, argument as IOException)
      7 -> DownloadHelper.a(target as DownloadHelper, argument as DownloadHelper.Callback)
      8 -> {
        val url = target as String
        EngineWebView.b(argument as EngineWebView, url)
      }
      9 -> {
        // Only the entry's key is used as the handler. Its value is not read.
        val eventHandler = target as Map.Entry<*, *>
        val event = argument as Event<Any?>
        (eventHandler.key as EventHandler<Any?>).a(event)
      }
      10 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
          target as ExtensionEmbeddingBackend.SplitListenerWrapper,
          argument as ArrayList<Any?>)
      11 -> {
        val scrollerView = target as FastScrollerView
        val fixedView = argument as View
        // INVISIBLE keeps both views' layout space, unlike GONE.
        scrollerView.visibility = View.INVISIBLE
        fixedView.visibility = View.INVISIBLE
      }
      12 -> {
        val messaging = target as FirebaseMessaging
        val taskCompletionSource = argument as TaskCompletionSource<Any?>
        try {
          // An Exception from messaging.a() goes to taskCompletionSource.a instead of leaving
          // run(). Errors still propagate.
          taskCompletionSource.b(messaging.a())
        } catch (e: Exception) {
          taskCompletionSource.a(e)
        }
      }
      13 -> FragmentStrictMode.b(target as FragmentStrictMode.Policy, argument as Violation)
      14 -> FragmentStrictMode.a(target as String, argument as Violation)
      15 -> GistModalActivity.I(target as GistModalActivity, argument as ViewGroup.LayoutParams)
      16 -> GistModalActivity.E(target as GistModalActivity, argument as Message)
      17 -> (target as GoogleBillingApi).queryPurchases(argument as PurchasesResponseListener)
      18 -> {
        val manager = target as GoogleCalendarAuthManager
        val e = argument as Exception
        // A null exception message appears as "null" in the text.
        manager.callback.onError("Failed to list calendars: ${e.message}")
      }
      19 -> {
        val callbacks = target as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>
        val requests = argument as GraphRequestBatch
        for (callbackWithResponse: Pair<GraphRequest.Callback, GraphResponse> in callbacks) {
          // Every per-request callback runs before any batch callback. The !! throws if a paired
          // response is null.
          callbackWithResponse.first.a(callbackWithResponse.second!!)
        }
        for (callback: GraphRequestBatch.Callback in requests.c) {
          callback.a(requests)
        }
      }
      20 -> (target as CancellableContinuationImpl<Unit>).C(argument as HandlerContext, Unit)
      21 -> {
        val holder = target as HistoryUnsentSection.ViewHolder
        val delivery = argument as Delivery
        // Listeners are cleared first, so further taps on this row trigger no second cancel.
        holder.cancelButton.setOnClickListener(null)
        holder.itemView.setOnClickListener(null)
        AnalyticsEvents.logDeliveryCancelButtonPressed(delivery.getDeliveryId().value, "HISTORY_OVERVIEW")
        DeliveryRepository.deleteDelivery(delivery.getDeliveryId())
      }
      22 -> {
        val section = target as HistoryUnsentSection
        val deletedFriendIds = argument as Set<*>
        // Cancel every unsent delivery addressed to at least one of the given friends
        val deliveriesToCancel = ArrayList<Delivery>()
        // This walks a copy of the list. Matches are collected here and deleted in a separate
        // loop, so deletions never change the list being iterated.
        for (delivery: Delivery in ArrayList(section.deliveries)) {
          for (friend: Friend in delivery.getFriends()) {
            if (deletedFriendIds.contains(friend.getFriendId())) {
              deliveriesToCancel.add(delivery)
              // The break adds each delivery once, even when several of its friends are in the
              // set.
              break
            }
          }
        }
        for (delivery: Delivery in deliveriesToCancel) {
          AnalyticsEvents.logDeliveryCancelButtonPressed(delivery.getDeliveryId().value,
              "HISTORY_OVERVIEW")
          DeliveryRepository.deleteDelivery(delivery.getDeliveryId())
        }
      }
      23 -> {
        val download = target as ImageDownload
        val taskCompletionSource = argument as TaskCompletionSource<Any?>
        try {
          // An Exception from download.e() goes to taskCompletionSource.a instead of leaving
          // run().
          taskCompletionSource.b(download.e())
        } catch (e: Exception) {
          taskCompletionSource.a(e)
        }
      }
      // Passing false to jobFinished asks the scheduler not to reschedule this job.
      24 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
      25 -> (target as LocalMediaHandler).loadFolder(argument as LocalFolder)
      26 -> LocationManagerCompat.a(target as Consumer<Location>, argument as Location)
      27 -> {
        val logger = target as LoginLogger
        val parameters = argument as Bundle
        // Skipped once the crash shield has disabled this class
        if (!CrashShieldHandler.a.contains(LoginLogger::class.java)) {
          try {
            logger.a(parameters, "fb_mobile_login_heartbeat")
          } catch (e: Throwable) {
            // Any Throwable, Errors included, goes to the crash shield instead of propagating.
            CrashShieldHandler.a(LoginLogger::class.java, e)
          }
        }
      }
      28 -> {
        val button = target as MaterialButton
        val runnable = argument as Runnable
        // The runnable runs before the saved layout params are restored.
        runnable.run()
        val params: LinearLayout.LayoutParams? = button.K
        // Pending params in K are applied once and then cleared, with H reset alongside them.
        if (params != null) {
          button.setLayoutParams(params)
          button.K = null
          button.H = -2.1474836E9f
        }
        // The layout is requested whether or not params were pending.
        button.requestLayout()
      }
      else -> MediaMetricsListener.b(target as MediaMetricsListener, argument as PlaybackMetrics)
    }
  }
}
