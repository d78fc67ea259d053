/*
 * Runs one of several deferred jobs picked by a byte code, and each job casts the three untyped
 * arguments to the types it needs. Most jobs do their work on the calling thread and then pass the
 * result to the main thread, wrapped in another runnable, through runOnUiThread or the main
 * executor. The calendar jobs 12 and 19 re-enter this class with codes 13 and 20 for that second
 * step. State is reached only through the singletons and repositories that are passed in or
 * fetched inside each case. The argument order used to build a task must match the casts in its
 * case, or run throws a ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransitionImpl
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper

import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Predicate
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.EnhancedIntentService
import com.obnefen.mdglib.MdgLib.MdgPeerConnection
import com.obnefen.mdglib.MdgLib.MdgPeerConnectionState

import java.io.IOException
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects

import kotlin.jvm.internal.Ref

import net.melnorex.app.MainApplication
import net.melnorex.app.api.ApiCallback
import net.melnorex.app.api.ApiHelper
import net.melnorex.app.api.GoogleCalendarAuthManager
import net.melnorex.app.api.OutlookCalendarAuthManager
import net.melnorex.app.api.account.UserAccountAddFriendsRequest
import net.melnorex.app.api.model.IdentityProvider
import net.melnorex.app.api.model.CalendarInfo
import net.melnorex.app.api.model.UserAuthApiResponse
import net.melnorex.app.api.userauth.UserAuthApiCallback
import net.melnorex.app.data.FrameSubscriptionRepository
import net.melnorex.app.data.OnlineBackupRepository
import net.melnorex.app.data.UserRepository
import net.melnorex.app.data.model.Friend
import net.melnorex.app.sdg.Event
import net.melnorex.app.sdg.EventNotifier
import net.melnorex.app.sdg.SDGController
import net.melnorex.app.sdg.SDGMessageHandler
import net.melnorex.app.sdg.ThreadSafeSDGController
import net.melnorex.app.ui.activities.AAdministrateFriend
import net.melnorex.app.ui.activities.calendar.CalendarSetupBottomSheet
import net.melnorex.app.utilities.Analytics
import net.melnorex.app.utilities.CustomerIOLogger
import net.melnorex.app.utilities.FrameSubscriptionTask
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.PremiumAccessManager
import net.melnorex.app.utilities.TimeLogging
import net.melnorex.protocol.PBBackup
import net.melnorex.protocol.PBCommon
import net.melnorex.protocol.PBRemoteManage

/**
 * Holds one job's three arguments and the code that selects it; which field carries which value
 * differs per code, so check the casts in the matching case before building an instance.
 */
class DeferredTask(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskType: Byte,
) : Runnable {

    // The secondary constructors take the same arguments in a different order.
    constructor(owner: Any?, text: String?, payload: Any?, type: Byte) :
        this(firstArg = text, secondArg = owner, thirdArg = payload, taskType = type)

    /**
     * Moves owner to thirdArg. Kotlin picks this overload only when the third argument is
     * statically a String; with any other third argument, such as the calendar list, the overload
     * above applies. That one maps (manager, calendarId, calendars) to firstArg=calendarId,
     * secondArg=manager, thirdArg=calendars, which is the layout cases 13 and 20 read.
     */
    constructor(owner: Any?, first: String?, second: String?, type: Byte) :
        this(firstArg = first, secondArg = second, thirdArg = owner, taskType = type)

    override fun run() {

        // Only type 26 uses this. Its messages may go over any connection type.
        val method = SDGController.CONNECTION_TYPE.ANY
        // Codes without their own branch, including ones never built here, fall through to the
        // token-exchange branch at the end.
        when (taskType.toInt()) {

            // Records that the local peer ID changed from fromPeerId to toPeerId, then makes the
            // new ID the user ID everywhere it is reported.
            0 -> {
                val fromPeerId = firstArg as String
                val toPeerId = secondArg as String
                val analytics = thirdArg as Analytics

                LogHelper.isLoggingEnabled()
                val eventParams = Bundle()
                eventParams.putString("FROM_PEER_ID", fromPeerId)
                eventParams.putString("TO_PEER_ID", toPeerId)
                eventParams.putString("REASON", "ERROR_409")

                val firebaseReporting = analytics.reporting
                firebaseReporting.logEvent(eventParams, "PEER_ID_CHANGED")
                // take keeps at most 36 characters, so a 40-character peer ID is cut to its first
                // 36 and a 20-character one is used whole; the same value goes to analytics, crash
                // reports and the PEER_ID property so they stay matched.
                val userId = toPeerId.take(36)
                firebaseReporting.firebaseAnalytics.setUserId(userId)
                FirebaseCrashlytics.getInstance().setUserId(userId)
                analytics.setUserProperty("PEER_ID", userId)
                "Setting User ID: ".plus(userId)
                LogHelper.isLoggingEnabled()
                LogHelper.isLoggingEnabled()
            }

            5 -> {
                val currentActivity = thirdArg as FragmentActivity
                val peerId = firstArg as String
                val natCode = secondArg as String
                // The sheet is shown only while the activity is alive; otherwise the job ends with
                // no UI change and no log.
                if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    CalendarSetupBottomSheet.showWithSkipFlag(
                        currentActivity,
                        peerId,
                        natCode,
                        true,
                    )
                }
            }

            // Fetches the Google calendar list off the UI thread, then hands it back on the UI
            // thread through code 13.
            12 -> {
                val googleCalendarAuthManager = thirdArg as GoogleCalendarAuthManager
                val gAccessToken = firstArg as String
                val calendarId = secondArg as String
                val activity = googleCalendarAuthManager.activity
                try {
                    val calendars = GoogleCalendarAuthManager.fetchCalendars(gAccessToken)
                    // Built through the (owner, text, payload) constructor, so case 13 finds
                    // calendarId in firstArg and the manager in secondArg.
                    activity.runOnUiThread(
                        DeferredTask(
                            googleCalendarAuthManager,
                            calendarId,
                            calendars,
                            13,
                        ),
                    )
                } catch (e: Exception) {
                    LogHelper.recordException(e)
                    // Any exception from the fetch, not only I/O errors, is recorded and then
                    // reported on the UI thread instead of the list.
                    activity.runOnUiThread(
                        SwitchRunnable(
                            googleCalendarAuthManager,
                            e,
                            18,
                        ),
                    )
                }
            }

            // Runs on the UI thread after case 12 and delivers the loaded list together with the
            // calendar ID that was passed through unchanged.
            13 -> {
                (secondArg as GoogleCalendarAuthManager).callback.onCalendarsLoaded(
                    firstArg as String,
                    thirdArg as ArrayList<CalendarInfo>,
                )
            }

            18 -> {
                val onlineBackupRepository = thirdArg as OnlineBackupRepository
                val backupId = firstArg as String
                val authorizationToken = secondArg as String
                val retrofitHelper = onlineBackupRepository.retrofitHelper
                // The restore request is sent with the backup ID and authorization token, and the
                // call returns its response directly.
                val response = ApiHelper.executeCall(
                    retrofitHelper.retrofit,
                    retrofitHelper.api.enableRestore(backupId, authorizationToken),
                    false,
                )
                // Only a successful response refreshes the backup list, and the refresh passes an
                // empty callback, so nothing waits on its result; a failed response ends the job
                // silently.
                if (response.isSuccessful()) {
                    onlineBackupRepository.fetchAllBackups { }
                } // end if
            }

            // Same flow as case 12, for Outlook calendars, with the result handed back through
            // code 20.
            19 -> {
                val outlookCalendarAuthManager = thirdArg as OutlookCalendarAuthManager
                val oAccessToken = firstArg as String
                val calendarId = secondArg as String
                val activity = outlookCalendarAuthManager.activity
                try {
                    val calendars = OutlookCalendarAuthManager.fetchCalendars(oAccessToken)
                    activity.runOnUiThread(
                        DeferredTask(
                            outlookCalendarAuthManager,
                            calendarId,
                            calendars,
                            20,
                        ),
                    )
                } catch (e: Exception) {
                    LogHelper.recordException(e)
                    // Outlook fetch failures go to a different runnable than Google ones, with
                    // code 11 rather than 18.
                    activity.runOnUiThread(
                        EventDispatchTask(
                            outlookCalendarAuthManager,
                            e,
                            11,
                        ),
                    )
                }
            }

            // UI-thread step after case 19, reading the same argument layout as case 13.
            20 -> {
                (secondArg as OutlookCalendarAuthManager).callback.onCalendarsLoaded(
                    firstArg as String,
                    thirdArg as ArrayList<CalendarInfo>,
                )
            }

            21 -> {
                val humanId = firstArg as String
                val activity = secondArg as AAdministrateFriend
                val currentCback = thirdArg as PremiumAccessManager.PremiumAccessCallback
                val threadPool = PremiumAccessManager.executor

                val frameSubRepo = FrameSubscriptionRepository.getInstance()
                // Revokes premium for this one human ID as a list of one element; the request runs
                // whether or not the activity is still open.
                val subscriptionResult = FrameSubscriptionRepository.revokePremium(listOf(humanId))

                // Only the UI update depends on the activity still being alive; a closed activity
                // gets a warning in the log and the revoke result is dropped.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread(
                        FrameSubscriptionTask(
                            currentCback,
                            subscriptionResult,
                            humanId,
                        ),
                    )
                } else {
                    LogHelper.logWarning(
                        "PremiumAccessManager",
                        "Activity closed before revoke premium request finished. Dropping UI update.",
                    )
                }
            }

            // Asks a remote peer to restore a backup by sending it a Restore message that carries
            // the backup ID and the encryption password.
            26 -> {
                val remotePeerId = firstArg as String
                val backupId = secondArg as String
                val backupPassword = thirdArg as String
                val controller = ThreadSafeSDGController.instance
                val sdgController = SDGController.instance
                val builder = PBBackup.Restore.newBuilder()
                (builder as PBBackup.Restore.Builder).setBackupId(backupId)
                (builder as PBBackup.Restore.Builder).setEncryptionPassword(backupPassword)
                // The message type is passed as the number 21 and the serialized bytes as the
                // payload, over whichever connection type is available.
                sdgController.sendMessage(
                    remotePeerId,
                    21,
                    (builder.build() as PBBackup.Restore).toByteArray(),
                    method,
                )
            }

            28 -> {
                val repository = firstArg as UserRepository
                // The cast is unchecked, so a list holding anything other than Friend objects
                // fails only when an element is read.
                @Suppress("UNCHECKED_CAST") val userIdsToAdd = secondArg as ArrayList<Friend>
                val addMethodCallback = thirdArg as ApiCallback<*>?

                val idDroids = userIdsToAdd.stream().map(Friend::getPeerId)
                    .toArray { size: Int -> arrayOfNulls<String>(size) }
                // The peer IDs were copied out above in list order, so idDroids[i] matches
                // userIdsToAdd[i]; the request itself carries the full Friend objects.
                val api = repository.authorizedApi

                @Suppress("UNCHECKED_CAST") val res = ApiHelper.executeCall(
                    api.retrofit,
                    api.accountApi.addFriends(
                        UserAccountAddFriendsRequest(userIdsToAdd)
                    ),
                    false,
                )
                val mainExecutor = ContextCompat.getMainExecutor(
                    MainApplication.instance
                )
                // The response, the peer IDs and a callback that may be null are handed to the
                // main thread with code 0.
                mainExecutor.execute(RequestTaskRunnable(res, idDroids, addMethodCallback, 0))
            }

            else -> {
                // Exchanges an identity-provider token for app tokens using the OAuth
                // token-exchange grant, then reports the outcome on the main thread.
                val iDProvider = secondArg as IdentityProvider
                val iDToken = firstArg as String
                val callback = thirdArg as UserAuthApiCallback
                val authRepository = net.melnorex.app.api.AuthRepository.getInstance()

                val authApi = authRepository.userUnauthorizedApi

                @Suppress("ktlint:standard:max-line-length")
                var res: UserAuthApiResponse
                try {
                    val call = authApi.exchangeToken(
                        "example-app",
                        "urn:ietf:params:oauth:grant-type:token-exchange",
                        "urn:ietf:params:oauth:token-type:access_token",
                        "urn:ietf:params:oauth:token-type:refresh_token",
                        iDToken,
                        iDProvider.value,
                    )
                    val response = call.execute()
                    // A successful HTTP response stores the returned tokens and yields a default
                    // response; any other status yields a response carrying that HTTP code.
                    if (response.raw().isSuccessful) {
                        authRepository.saveTokens(response)
                        res = UserAuthApiResponse()
                    } else {
                        res = UserAuthApiResponse(response.raw().code)
                    }
                } catch (e: IOException) {
                    // I/O failures become code -1, so the callback still runs; exceptions of other
                    // types are not caught here and leave run before the callback is posted.
                    LogHelper.logStackTrace(e)
                    res = UserAuthApiResponse(-1)
                }

                if (res.isSuccess()) {
                    // Only the Google provider is recorded as Google; every other provider is
                    // recorded as Facebook.
                    if (iDProvider === IdentityProvider.IDP_GOOGLE) {
                        CustomerIOLogger.setIdentityProvider(CustomerIOLogger.Value.IdentityProvider.GOOGLE)
                    } else {
                        CustomerIOLogger.setIdentityProvider(CustomerIOLogger.Value.IdentityProvider.FACEBOOK)
                    }
                }
                // The callback is posted on the main executor with code 1 for success, HTTP
                // failure and I/O failure alike.
                ContextCompat.getMainExecutor(MainApplication.instance).run {
                    execute(UserAuthCallbackRunnable(callback, res, 1))
                }
            }
        }
    }
}
