package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransitionImpl
import androidx.fragment.app.SpecialEffectsController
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
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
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
import kotlin.text.StringsKt

import net.melnorex.app.MainApplication
import net.melnorex.app.api.ApiCallback
import net.melnorex.app.api.ApiHelper
import net.melnorex.app.api.GoogleCalendarAuthManager
import net.melnorex.app.api.OutlookCalendarAuthManager
import net.melnorex.app.api.account.UserAccountAddFriendsRequest
import net.melnorex.app.api.model.IdentityProvider
import net.melnorex.app.api.model.UserAuthApiResponse
import net.melnorex.app.api.userauth.UserAuthApiCallback
import net.melnorex.app.data.FrameSubscriptionRepository
import net.melnorex.app.data.OnlineBackupRepository
import net.melnorex.app.data.UserRepository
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
 * One Runnable serves many unrelated jobs, chosen by taskType. The meaning and required type of
 * firstArg, secondArg and thirdArg depend on that type, and each branch casts them directly. A
 * mismatched argument throws ClassCastException when run() executes, not when the task is built.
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
     * Overload choice decides slot order. With a String third argument, owner lands in thirdArg.
     * With any other third argument, the constructor above puts owner in secondArg. Types 13 and
     * 20 rely on the second form: their builders pass a non-String calendar list, so the auth
     * manager ends up in secondArg.
     */
    constructor(owner: Any?, first: String?, second: String?, type: Byte) :
        this(firstArg = first, secondArg = second, thirdArg = owner, taskType = type)

    override fun run() {

        // Only types 26 and 27 use this. Their messages may go over any connection type.
        val method = SDGController.CONNECTION_TYPE.ANY
        when (taskType.toInt()) {

            0 -> {
                val fromPeerId = firstArg as String
                val toPeerId = secondArg as String
                val analytics = thirdArg as Analytics

                LogHelper.isLoggingEnabled()
                val eventParams = Bundle()
                eventParams.putString("FROM_PEER_ID", fromPeerId)
                eventParams.putString("TO_PEER_ID", toPeerId)
                eventParams.putString("REASON", "ERROR_409")

                // The new peer id is derived from toPeerId and applied in the same way to
                // analytics, Crashlytics and the PEER_ID user property, so all three stay in step.
                val firebaseReporting = analytics.reporting
                firebaseReporting.logEvent(eventParams, "PEER_ID_CHANGED")
                val userId = StringsKt.L(36, toPeerId)
                firebaseReporting.firebaseAnalytics.a.o(userId)
                FirebaseCrashlytics.getInstance().setUserId(userId)
                analytics.setUserProperty("PEER_ID", userId)
                "Setting User ID: ".plus(userId)
                LogHelper.isLoggingEnabled()
                LogHelper.isLoggingEnabled()
                firebaseReporting.logEvent(eventParams, "PEER_ID_CHANGED")
            }

            1 -> {
                AudioRendererEventListener.EventDispatcher.i(
                    firstArg as AudioRendererEventListener.EventDispatcher,
                    secondArg as Format,
                    thirdArg as DecoderReuseEvaluation,
                )
            }

            2 -> {
                AudioTrackAudioOutput.a(
                    firstArg as AudioTrack,
                    secondArg as Handler,
                    thirdArg as ListenerSet<*>,
                )
            }

            3 -> {
                BasePreloadManager.e(
                    firstArg as BasePreloadManager<*>,
                    secondArg as MediaItem,
                    thirdArg as MediaSource,
                )
            }

            4 -> {
                BasePreloadManager.c(
                    firstArg as BasePreloadManager<*>,
                    secondArg as MediaItem,
                    thirdArg as Predicate<*>,
                )
            }

            5 -> {
                val currentActivity = thirdArg as FragmentActivity
                val peerId = firstArg as String
                val natCode = secondArg as String
                // Nothing is shown on an activity that is finishing or destroyed, where attaching
                // a sheet could throw.
                if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    CalendarSetupBottomSheet.showWithSkipFlag(
                        currentActivity,
                        peerId,
                        natCode,
                        true,
                    )
                }
            }

            6 -> {
                val customTabHandler = firstArg as CustomTabLoginMethodHandler
                val request = secondArg as LoginClient.Request
                val values = thirdArg as Bundle
                try {
                    customTabHandler.j(values, request)
                    customTabHandler.r(request, values, null)
                } catch (e: FacebookException) {
                    customTabHandler.r(request, null, e)
                }
            }

            7 -> {
                DefaultSpecialEffectsController.c(
                    firstArg as ArrayList<*>,
                    secondArg as SpecialEffectsController.Operation,
                    thirdArg as DefaultSpecialEffectsController,
                )
            }

            8 -> {
                DefaultSpecialEffectsController.i(
                    firstArg as FragmentTransitionImpl,
                    secondArg as View,
                    thirdArg as Rect,
                )
            }

            9 -> {
                DrmSessionEventListener.EventDispatcher.d(
                    firstArg as DrmSessionEventListener.EventDispatcher,
                    secondArg as DrmSessionEventListener,
                    thirdArg as Exception,
                )
            }

            10 -> {
                DrmSessionEventListener.EventDispatcher.f(
                    firstArg as DrmSessionEventListener.EventDispatcher,
                    secondArg as DrmSessionEventListener,
                    thirdArg as KeyRequestInfo,
                )
            }

            11 -> {
                val enhancedIntentService = firstArg as EnhancedIntentService
                val intent = secondArg as Intent
                @Suppress("UNCHECKED_CAST") val source = thirdArg as TaskCompletionSource<Any?>
                // Handling the intent is wrapped in try/finally so source is signalled even when
                // it throws. Anything waiting on that task is not left pending.
                EnhancedIntentService.q
                try {
                    enhancedIntentService.c(intent)
                } finally {
                    source.b(null)
                }
            }

            12 -> {
                val googleCalendarAuthManager = thirdArg as GoogleCalendarAuthManager
                val gAccessToken = firstArg as String
                val calendarId = secondArg as String
                val activity = googleCalendarAuthManager.activity
                try {
                    // Success and failure are both handed to runOnUiThread, so the callback and
                    // error handling run on the UI thread. Success goes through type 13 with the
                    // manager in secondArg.
                    val calendars = GoogleCalendarAuthManager.fetchCalendars(gAccessToken)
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
                    activity.runOnUiThread(
                        SwitchRunnable(
                            googleCalendarAuthManager,
                            e,
                            18,
                        ),
                    )
                }
            }

            13 -> {
                (secondArg as GoogleCalendarAuthManager).callback.onCalendarsLoaded(
                    firstArg as String,
                    thirdArg as ArrayList<*>,
                )
            }

            14 -> {
                val wrapper = firstArg as Ref.ObjectRef<*>
                val version = secondArg as InAppPurchaseUtils.BillingClientVersion
                val context = thirdArg as Context
                val instance = InAppPurchaseAutoLogger.a
                // The body runs only while this class is absent from CrashShieldHandler.a. Any
                // Throwable inside is handed to CrashShieldHandler.a with the class instead of
                // escaping run(). Types 15 and 16 follow the same pattern.
                if (!CrashShieldHandler.a.contains(InAppPurchaseAutoLogger::class.java)) {
                    try {
                        (wrapper.element as InAppPurchaseBillingClientWrapper).a(
                            InAppPurchaseUtils.IAPProductType.SUBS,
                            InAppPurchaseRunnable(version, context, 1),
                        )
                    } catch (th: Throwable) {
                        CrashShieldHandler.a(
                            InAppPurchaseAutoLogger::class.java,
                            th,
                        )
                    }
                } // end if
            }

            15 -> {
                val wrapper = firstArg as InAppPurchaseBillingClientWrapperV2V4
                val type = secondArg as InAppPurchaseUtils.IAPProductType
                val billingFunction = thirdArg as Runnable
                val instance = InAppPurchaseBillingClientWrapperV2V4.l
                if (!CrashShieldHandler.a.contains(InAppPurchaseBillingClientWrapperV2V4::class.java)) {
                    try {
                        // The billing listener type is only known as the Class in wrapper.f. A
                        // dynamic proxy built with that class's own loader implements it, and the
                        // resulting object is passed reflectively with the product type.
                        val listener: Any = Proxy.newProxyInstance(
                            wrapper.f.classLoader,
                            arrayOf<Class<*>>(wrapper.f),
                            wrapper.PurchaseHistoryResponseListenerWrapper(type, billingFunction),
                        )
                        InAppPurchaseUtils.d(
                            wrapper.b,
                            wrapper.g(),
                            wrapper.j,
                            arrayOf<Any>(type.a, listener),
                        )
                    } catch (th2: Throwable) {
                        CrashShieldHandler.a(
                            InAppPurchaseBillingClientWrapperV2V4::class.java,
                            th2,
                        )
                    }
                } // end if
            }

            16 -> {
                val wrapper = firstArg as InAppPurchaseBillingClientWrapperV5V7
                val type = secondArg as InAppPurchaseUtils.IAPProductType
                val billingFunction = thirdArg as Runnable
                val instance = InAppPurchaseBillingClientWrapperV5V7.G
                if (!CrashShieldHandler.a.contains(InAppPurchaseBillingClientWrapperV5V7::class.java)) {
                    try {
                        val listenerWrapper = wrapper.ListenerWrapper(
                            arrayOf<Any>(
                                type,
                                billingFunction,
                            ),
                        )
                        // As in type 15, but the interface comes from wrapper.o and the product
                        // type is converted through wrapper.g first.
                        @Suppress("NAME_SHADOWING") val listener: Any = Proxy.newProxyInstance(
                            wrapper.o.classLoader,
                            arrayOf<Class<*>>(wrapper.o),
                            listenerWrapper,
                        )

                        InAppPurchaseUtils.d(
                            wrapper.b,
                            wrapper.d(),
                            wrapper.q,
                            arrayOf<Any>(wrapper.g(type), listener),
                        )
                    } catch (th3: Throwable) {
                        CrashShieldHandler.a(
                            InAppPurchaseBillingClientWrapperV5V7::class.java,
                            th3,
                        )
                    }
                } // end if
            }

            17 -> {
                val nativeAppHandler = firstArg as NativeAppLoginMethodHandler
                val request = secondArg as LoginClient.Request
                val extras = thirdArg as Bundle
                try {
                    nativeAppHandler.j(extras, request)
                    nativeAppHandler.q(extras, request)
                } catch (e: FacebookServiceException) {
                    val requestError = e.b
                    nativeAppHandler.p(request, requestError.o, requestError.a(), requestError.b.toString())
                } catch (e: FacebookException) {
                    nativeAppHandler.p(request, null, e.message, null)
                }
            }

            18 -> {
                val onlineBackupRepository = thirdArg as OnlineBackupRepository
                val backupId = firstArg as String
                val authorizationToken = secondArg as String
                val retrofitHelper = onlineBackupRepository.retrofitHelper
                val response = ApiHelper.executeCall(
                    retrofitHelper.retrofit,
                    retrofitHelper.api.createRequest(backupId, authorizationToken),
                    false,
                )
                // The backup list is refreshed only after a successful call. A failed response is
                // neither reported nor retried.
                if (response.isSuccessful()) {
                    onlineBackupRepository.refresh(null)
                } // end if
            }

            19 -> {
                val outlookCalendarAuthManager = thirdArg as OutlookCalendarAuthManager
                val oAccessToken = firstArg as String
                val calendarId = secondArg as String
                val activity = outlookCalendarAuthManager.activity
                try {
                    // The same flow as type 12, with the result delivered through type 20.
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
                    // The exception is recorded before it is passed on to the UI thread.
                    LogHelper.recordException(e)
                    activity.runOnUiThread(
                        EventDispatchTask(
                            outlookCalendarAuthManager,
                            e,
                            11,
                        ),
                    )
                }
            }

            20 -> {
                (secondArg as OutlookCalendarAuthManager).callback.onCalendarsLoaded(
                    firstArg as String,
                    thirdArg as ArrayList<*>,
                )
            }

            21 -> {
                val humanId = firstArg as String
                val activity = secondArg as AAdministrateFriend
                val currentCback = thirdArg as PremiumAccessManager.PremiumAccessCallback
                val threadPool = PremiumAccessManager.executor

                val frameSubRepo = FrameSubscriptionRepository.getInstance()
                val subscriptionResult = FrameSubscriptionRepository.revokePremium(listOf(humanId))

                // The revoke call finishes regardless. Only the UI update is dropped when the
                // activity has gone away meanwhile.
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

            22 -> {
                Processor.c(
                    firstArg as Processor,
                    secondArg as ListenableFuture<*>,
                    thirdArg as WorkerWrapper,
                )
            }

            23 -> {
                val sdgController = firstArg as SDGController
                val peerConnectionState = secondArg as MdgPeerConnectionState
                val peerConnection = thirdArg as MdgPeerConnection
                if (peerConnectionState == MdgPeerConnectionState.mdg_routing_connected) {
                    if ("framedump".equals(peerConnection.address)) {
                        val timeLogging = TimeLogging.instance
                        val durationKey = "connect_to_peer_duration_" + peerConnection.peerId

                        timeLogging.stopTimer(durationKey)

                        val analytics = Analytics.getInstance()
                        val connectionTimeSeconds = timeLogging.getElapsedTime(durationKey)
                        val recipientPeerId = peerConnection.peerId

                        // An elapsed time of -1 is treated as no measurement, and CONNECT_TO_PEER
                        // is skipped. The entries under durationKey are removed either way, so a
                        // later connection to the same peer starts fresh.
                        if (connectionTimeSeconds != -1L) {
                            val eventParams = analytics.createEventBundle(connectionTimeSeconds)
                            eventParams.putString("recipient_peer_id", recipientPeerId)
                            val firebaseAnalytics = analytics.reporting
                            firebaseAnalytics.logEvent(eventParams, "CONNECT_TO_PEER")
                            timeLogging.stopTimes.remove("connect_to_peer_duration")
                            timeLogging.startTimes.remove("connect_to_peer_duration")
                        } // end if

                        timeLogging.stopTimes.remove(durationKey)
                        timeLogging.startTimes.remove(durationKey)
                    } // end if

                    peerConnection.toString()
                    LogHelper.isLoggingEnabled()
                    // The connection is added before FRIEND_CONNECTION_ESTABLISHED is posted, so
                    // listeners reacting to the event already find it in connections.
                    sdgController.connections.add(peerConnection)

                    // A connection without an address is refreshed right away.
                    if (peerConnection.address == null) {
                        sdgController.refreshConnection(peerConnection)
                    } // end if

                    val payload = Bundle()
                    payload.putString("PEER_ID", peerConnection.peerId)
                    EventNotifier.instance.post(
                        Event.FRIEND_CONNECTION_ESTABLISHED,
                        payload,
                    )

                    SDGController.onPeerConnected(peerConnection)
                } else if (peerConnectionState ==
                    MdgPeerConnectionState.mdg_routing_peer_not_available
                ) {
                    Objects.toString(peerConnection)
                    LogHelper.isLoggingEnabled()
                    sdgController.connections.remove(peerConnection)
                } else if (peerConnectionState == MdgPeerConnectionState.mdg_routing_failed) {
                    Objects.toString(peerConnection)
                    LogHelper.isLoggingEnabled()
                    sdgController.connections.remove(peerConnection)
                } else if (peerConnectionState == MdgPeerConnectionState.mdg_routing_disconnected) {
                    Objects.toString(peerConnection)
                    LogHelper.isLoggingEnabled()
                    sdgController.connections.remove(peerConnection)
                } // end if
                // This removal runs for every state, including ones not matched above. Any state
                // change clears the peer from pendingConnections.
                sdgController.pendingConnections.remove(peerConnection.peerId)
            }

            24 -> {
                val sdgController = firstArg as SDGController
                val peerConnection = secondArg as MdgPeerConnection
                val message = thirdArg as ByteArray
                // The connection is refreshed for every incoming message, whether or not a handler
                // recognises it.
                sdgController.refreshConnection(peerConnection)
                @Suppress("ktlint:standard:max-line-length")
                val messageString = String(
                    message,
                    SDGController.CHARSET,
                )
                val messageFound = SDGMessageHandler.getInstance().handleMessage(
                    message,
                    peerConnection.peerId,
                    SDGMessageHandler.MESSAGE_SOURCE.SDG,
                )
                if (!messageFound) {
                    @Suppress("ktlint:standard:max-line-length")
                    LogHelper.logWarning(
                        "SDGController",
                        "Unknown message received. Thrown away. Sent by [" + peerConnection + "] message was [" + messageString + "]",
                    )
                } // end if
            }

            25 -> {
                ServerSideAdInsertionMediaSource.a(
                    firstArg as ServerSideAdInsertionMediaSource,
                    secondArg as Timeline,
                    thirdArg as ImmutableMap<*, *>,
                )
            }

            26 -> {
                val remotePeerId = firstArg as String
                val backupId = secondArg as String
                val backupPassword = thirdArg as String
                val controller = ThreadSafeSDGController.instance
                val sdgController = SDGController.instance
                val builder = PBBackup.Restore.newBuilder()
                // Each setter on builder.b is preceded by builder.h(). Keep that pairing when
                // adding fields here or in the other protobuf builders below.
                (builder as PBBackup.Restore.Builder).setBackupId(backupId)
                (builder as PBBackup.Restore.Builder).setEncryptionPassword(backupPassword)
                sdgController.sendMessage(
                    remotePeerId,
                    21,
                    (builder.build() as PBBackup.Restore).toByteArray(),
                    method,
                )
            }

            27 -> {
                val fRemotePeerId = firstArg as String
                @Suppress("UNCHECKED_CAST") val mediaIds = secondArg as HashSet<String>
                val successCallback = thirdArg as UiThreadSuccessCallback
                val controller = ThreadSafeSDGController.instance
                val sdgController = SDGController.instance
                val builder = PBRemoteManage.DeleteMedia.newBuilder()
                val currentTimeMillis = System.currentTimeMillis()
                // The ack id is the send time in milliseconds. The callback is stored under it
                // before the message goes out, so a reply that arrives quickly still finds it. Two
                // deletes in the same millisecond get the same id.
                sdgController.ackCallbacks.put(currentTimeMillis, successCallback)
                (builder as PBRemoteManage.DeleteMedia.Builder).setRequiresAcknowledgeReceiptId(currentTimeMillis)
                (builder as PBRemoteManage.DeleteMedia.Builder).addAllMediaIds(mediaIds)
                val deleteMedia = builder.build() as PBRemoteManage.DeleteMedia
                // If sending fails, a receipt with a default Error is built locally and fed
                // through handleAcknowledgeReceipt. The callback stored above is then resolved by
                // the same path a remote reply would take.
                if (!sdgController.sendMessage(fRemotePeerId, 34, deleteMedia.toByteArray(), method)) {
                    // Sending failed: acknowledge the request locally with an error
                    val receiptBuilder = PBCommon.AcknowledgeReceipt.newBuilder()
                    val requiresAcknowledgeReceiptId = deleteMedia.getRequiresAcknowledgeReceiptId()
                    (receiptBuilder as PBCommon.AcknowledgeReceipt.Builder).setAcknowledgeId(requiresAcknowledgeReceiptId)
                    val error = PBCommon.Error.newBuilder().build() as PBCommon.Error
                    (receiptBuilder as PBCommon.AcknowledgeReceipt.Builder).setError(error)
                    sdgController.handleAcknowledgeReceipt(receiptBuilder.build() as PBCommon.AcknowledgeReceipt)
                } // end if
            }

            28 -> {
                val repository = firstArg as UserRepository
                @Suppress("UNCHECKED_CAST") val userIdsToAdd = secondArg as ArrayList<String?>
                val addMethodCallback = thirdArg as ApiCallback

                // The ids are mapped before the request runs, and the mapped array is handed to
                // the result runnable together with the response.
                val idDroids = userIdsToAdd.stream().map(MappingFunction(27))
                    .toArray { size: Int -> arrayOfNulls<String>(size) }
                val api = repository.authorizedApi

                @Suppress("UNCHECKED_CAST") val res = ApiHelper.executeCall(
                    api.retrofit,
                    api.accountApi.addFriends(
                        UserAccountAddFriendsRequest(userIdsToAdd as ArrayList<String>)
                    ),
                    false,
                )
                val mainExecutor = ContextCompat.getMainExecutor(
                    MainApplication.instance
                )
                // The account call runs on this thread, and only its result is moved to the main
                // executor.
                mainExecutor.execute(RequestTaskRunnable(res, idDroids, addMethodCallback, 0))
            }

            else -> {
                val iDProvider = secondArg as IdentityProvider
                val iDToken = firstArg as String
                val callback = thirdArg as UserAuthApiCallback
                val authRepository = net.melnorex.app.api.AuthRepository.getInstance()

                val authApi = authRepository.authApi

                @Suppress("ktlint:standard:max-line-length")
                var res: UserAuthApiResponse
                // This uses the OAuth token-exchange grant. The identity token is sent as an
                // access token, a refresh token is requested, and iDProvider.value names where the
                // token came from.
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
                    if (response.raw().isSuccessful) {
                        authRepository.handleTokenResponse(response)
                        res = UserAuthApiResponse()
                    } else {
                        res = UserAuthApiResponse(response.raw().code)
                    }
                } catch (e: IOException) {
                    LogHelper.logStackTrace(e)
                    // An IOException means there is no HTTP status, so -1 is used as the code.
                    res = UserAuthApiResponse(-1)
                }

                if (res.isSuccessful()) {
                    // Any provider other than IDP_GOOGLE is recorded as FACEBOOK.
                    if (iDProvider === IdentityProvider.IDP_GOOGLE) {
                        CustomerIOLogger.setIdentityProvider(CustomerIOLogger.Value.IdentityProvider.GOOGLE)
                    } else {
                        CustomerIOLogger.setIdentityProvider(CustomerIOLogger.Value.IdentityProvider.FACEBOOK)
                    }
                }
                // The callback always runs on the main executor, for success, HTTP failure and
                // IOException alike.
                ContextCompat.getMainExecutor(MainApplication.instance).run {
                    execute(UserAuthCallbackRunnable(callback, res, 1))
                }
            }
        }
    }
}
