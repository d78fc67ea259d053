/*
 * Runs one of a few UI, callback, job-scheduling or media-loading actions chosen by the kind byte,
 * using the target and argument captured at construction. Both are cast only when run, so a
 * mismatched pairing throws ClassCastException then rather than at construction. Kinds other than
 * 11, 18, 24 and 25 do nothing, since the when has no else branch. The actions run on whichever
 * thread executes the runnable, with no thread switch of their own.
 */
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
  /**
   * Target and argument are read only here, so posting the same instance again repeats the same
   * action on the same objects.
   */
  public override fun run() {
    when (kind.toInt()) {
      11 -> {
        val scrollerView = target as FastScrollerView
        val fixedView = argument as View
        // Both views become INVISIBLE rather than GONE, so they stop drawing but still keep their
        // layout space.
        scrollerView.visibility = View.INVISIBLE
        fixedView.visibility = View.INVISIBLE
      }
      18 -> {
        val manager = target as GoogleCalendarAuthManager
        val e = argument as Exception
        // The message comes from the exception text; an exception without a message yields "Failed
        // to list calendars: null" through the string template.
        manager.callback.onFailure("Failed to list calendars: ${e.message}")
      }
      // Passing false for wantsReschedule tells the system the job completed and should not be
      // rescheduled.
      24 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
      // The folder is loaded through the handler on the thread running this runnable.
      25 -> (target as LocalMediaHandler).loadFolder(argument as LocalFolder)
    }
  }
}
