/*
 * Packs one deferred action into a Runnable: an integer code selects which branch run performs,
 * and three untyped slots carry its inputs, cast inside each branch to the types that branch
 * needs. Codes 0 to 13 each select one branch that forwards the slots to a library or app method
 * or handles peer connection events. Every other code runs the AAddRecipients branch. The slots
 * must hold exactly the types the chosen branch casts to, or run throws ClassCastException.
 */
package androidx.media3.common.util

import android.os.Bundle
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.b_2
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.Utils
import com.obnefen.mdglib.MdgLib
import java.nio.charset.Charset
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import net.melnorex.app.data.DeliveryRepository
import net.melnorex.app.data.SessionData
import net.melnorex.app.data.model.Delivery
import net.melnorex.app.data.model.MediaDeliverable
import net.melnorex.app.sdg.Event
import net.melnorex.app.sdg.EventNotifier
import net.melnorex.app.sdg.SDGController
import net.melnorex.app.sdg.SDGMessageHandler
import net.melnorex.app.ui.activities.AAddRecipients
import net.melnorex.app.utilities.Analytics
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.TimeLogging

class TaskRunnable : Runnable{
    /**
     * The meaning of the three slots depends on securityArgument, which picks the branch in run.
     * In most branches arg1 holds the receiver or main object.
     */
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?
    @JvmField val securityArgument: Int

    constructor(arg1: ListenableFuture<*>, arg2: SettableFuture<*>, arg3: AsyncFunction<*, *>) {
        // The SettableFuture is stored in arg1 and the ListenableFuture in arg2, matching the
        // slots branch 1 reads; Util.c then receives the ListenableFuture first. Passing them in
        // parameter order to the four-argument constructor would fail those casts.
        this.arg1 = arg2
        this.arg2 = arg1
        this.arg3 = arg3
        this.securityArgument = 1
    }

    /**
     * General constructor: callers must order the slots as the branch for securityArgument
     * expects.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, securityArgument: Int) {
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.securityArgument = securityArgument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (securityArgument) {
            0 -> {
                // Argument order differs from slot order: Util.a receives the future from arg1,
                // the Runnable from arg2, then arg3 unchanged and possibly null.
                val first = arg2 as Runnable
                val second = arg1 as SettableFuture<Any?>
                val third = arg3
                Util.a(second, first, third)
            }
            1 -> {
                val first = arg1 as SettableFuture<Any?>
                val second = arg3 as AsyncFunction<Any?, Any?>
                Util.c(arg2 as ListenableFuture<Any?>, first, second)
            }
            2 -> {
                // Branches 2 to 8 share one shape: arg1 is cast as the receiver and passed first
                // to a static method, followed by arg2 and arg3. Among them, only branch 2 accepts
                // a null arg3, since its cast is to a nullable type.
                val first = arg2 as Format
                val second = arg3 as DecoderReuseEvaluation?
                val tag = arg1 as AudioRendererEventListener.EventDispatcher
                AudioRendererEventListener.EventDispatcher.h(tag, first, second)
            }
            3 -> {
                val first = arg2 as DrmSessionEventListener
                val second = arg3 as java.lang.Exception
                val tag = arg1 as DrmSessionEventListener.EventDispatcher
                DrmSessionEventListener.EventDispatcher.e(tag, first, second)
            }
            4 -> {
                val first = arg2 as MediaSourceEventListener
                val second = arg3 as MediaLoadData
                val tag = arg1 as MediaSourceEventListener.EventDispatcher
                MediaSourceEventListener.EventDispatcher.e(tag, first, second)
            }
            5 -> {
                // Branches 5 and 6 take the same receiver and String, but pass an Array to i and
                // an ArrayList to a respectively.
                val first = arg2 as String
                val second = arg3 as Array<Any?>
                val tag = arg1 as QueryInterceptorDatabase
                QueryInterceptorDatabase.i(tag, first, second)
            }
            6 -> {
                val first = arg2 as String
                val second = arg3 as java.util.ArrayList<*>
                val tag = arg1 as QueryInterceptorDatabase
                QueryInterceptorDatabase.a(tag, first, second)
            }
            7 -> {
                val first = arg2 as ListenableFuture<Boolean>
                val second = arg3 as WorkerWrapper
                val tag = arg1 as Processor
                Processor.c(tag, first, second)
            }
            8 -> {
                val first = arg2 as WorkManagerImpl
                val second = arg3 as WorkRequest
                val tag = arg1 as androidx.work.impl.utils.futures.SettableFuture<Any?>
                WorkerUpdater.b(tag, first, second)
            }
            9 -> {
                val first = arg2 as LoginClient.Request
                val second = arg3 as Bundle
                val tag = arg1 as CustomTabLoginMethodHandler
                // tag.i runs first. When it succeeds, tag.n gets the bundle and a null exception;
                // when it throws a FacebookException, tag.n gets a null bundle and that exception
                // instead.
                try {
                    tag.i(first, second)
                    tag.n(first, second, (null as FacebookException?));
                } catch (ex: FacebookException) {
                    tag.n(first, null, ex);
                }
            }
            10 -> {
                val first = arg2 as LoginClient.Request
                val second = arg3 as Bundle
                val tag = arg1 as NativeAppLoginMethodHandler
                try{
                    // tag.o runs only if tag.i returns normally.
                    tag.i(first, second)
                    tag.o(first, second)
                }catch (error: FacebookServiceException){
                    // A service error passes its request error's fields to tag.n, while any other
                    // FacebookException passes only its message, with nulls for the other two
                    // values.
                    val requestError: FacebookRequestError = error.b
                    tag.n(first,
                        requestError.q,
                        requestError.a(),
                        java.lang.String.valueOf(requestError.b));
                } catch (exception: FacebookException) {
                    tag.n(first, (null as String?), exception.message, (null as String?));
                }
            }
            11 -> {
                var taskCompletion: TaskCompletionSource<Any>
                val first = arg1 as Callable<Task<Any>>
                val second = arg2 as Executor
                taskCompletion = arg3 as TaskCompletionSource<Any>
                val utils: ExecutorService = Utils.a
                try{
                    // Any exception from calling the Callable or attaching the continuation is
                    // passed to taskCompletion.a instead of escaping run.
                    val task = first.call()
                    task.i(second, com.google.firebase.crashlytics.internal.common.c(1, taskCompletion))
                }catch (exception: java.lang.Exception){
                    taskCompletion.a(exception)
                }
            }
            12 -> {
                val tag = arg1 as SDGController
                val state = arg2 as MdgLib.MdgPeerConnectionState
                val peerConnection = arg3 as MdgLib.MdgPeerConnection
                // Only the routing_connected state adds the peer. The not-available, failed and
                // disconnected states all remove it, and any other state changes neither set.
                if (state == MdgLib.MdgPeerConnectionState.mdg_routing_connected) {
                    if ("framedump" == peerConnection.protocol) {
                        val timeLogging = TimeLogging.instance
                        // This is a per-peer timer key: for example, peer id 42 gives
                        // "connect_to_peer_duration_42".
                        val timerKey = "connect_to_peer_duration_" + peerConnection.peerId
                        timeLogging.end(timerKey)
                        val analytics = Analytics.instance
                        val duration = timeLogging.getDuration(timerKey)
                        val peerId = peerConnection.peerId
                        // -1 means no duration was recorded for this peer
                        if (duration != -1L) {
                            // The event is logged, and the shared unsuffixed key cleared, only
                            // when a duration exists. The per-peer entries below are removed
                            // either way.
                            val bundle = analytics.createDurationBundle(duration)
                            bundle.putString("recipient_peer_id", peerId)
                            analytics.tracker.logEvent(bundle, "CONNECT_TO_PEER")
                            timeLogging.stopTimes.remove("connect_to_peer_duration")
                            timeLogging.startTimes.remove("connect_to_peer_duration")
                        }
                        timeLogging.stopTimes.remove(timerKey)
                        timeLogging.startTimes.remove(timerKey)
                    }
                    LogHelper.logInfo("Connected to peer: $peerConnection")
                    tag.connectedPeers.add(peerConnection)
                    // Only peers with a null protocol are registered at this point; framedump
                    // peers are not.
                    if (peerConnection.protocol == null) {
                        tag.registerPeerConnection(peerConnection)
                    }
                    EventNotifier.instance.fireEvent(Event.FRIEND_CONNECTION_ESTABLISHED, null)
                    SDGController.notifyPeerConnected(peerConnection)
                } else if (state == MdgLib.MdgPeerConnectionState.mdg_routing_peer_not_available) {
                    LogHelper.logInfo("Peer not available: $peerConnection")
                    tag.connectedPeers.remove(peerConnection)
                } else if (state == MdgLib.MdgPeerConnectionState.mdg_routing_failed) {
                    LogHelper.logInfo("Connect failed: $peerConnection")
                    tag.connectedPeers.remove(peerConnection)
                } else if (state == MdgLib.MdgPeerConnectionState.mdg_routing_disconnected) {
                    LogHelper.logInfo("Connect closed: $peerConnection")
                    tag.connectedPeers.remove(peerConnection)
                }
                // This runs for every state, so the peer id leaves connectingPeers even when the
                // state matches none of the branches above.
                tag.connectingPeers.remove(peerConnection.peerId)
            }
            13 -> {
                val tag = arg1 as SDGController
                val peerConnection = arg2 as MdgLib.MdgPeerConnection
                // The sender is registered before its message is handled.
                tag.registerPeerConnection(peerConnection)
                val buffer = arg3 as ByteArray
                val utf8Charset: Charset = SDGController.UTF8_CHARSET
                // The decoded text is used only in the warning; the handler receives the raw
                // bytes.
                val message = String(buffer, utf8Charset)

                if (!SDGMessageHandler.getInstance().handleMessage(buffer, peerConnection.peerId,
                        SDGMessageHandler.MESSAGE_SOURCE.SDG)
                ) {
                    LogHelper.logWarning("SDGController", "Unknown message received. Thrown away. Sent by [$peerConnection] message was [$message]")
                }
            }
            else -> {
                // Reached by every code outside 0 to 13, including negative ones.
                val tag = arg1 as AAddRecipients
                val selectedMedias = arg2 as Set<String>
                val deliveryDate = arg3 as String
                // Skips all work, including dismissing the progress dialog, if the realm is closed
                // or the activity is finishing or destroyed.
                if(!tag.realm.isClosed && !tag.isDestroyed && !tag.isFinishing){
                    val delivery: Delivery =
                        DeliveryRepository.findDelivery(tag.realm, tag.localData.currentDeliveryId())
                    // arg2 must be a HashSet at runtime, since it is cast to one here.
                    if(DeliveryRepository.isSelectionChanged(selectedMedias as HashSet<String>, delivery)){
                        tag.realm.T(
                           b_2(20, Delivery.MediaSource.SOURCE_FORWARDED_FROM_FRAME,selectedMedias))
                        // The delivery is looked up again after the first transaction, so the
                        // second transaction and the id below read it after that transaction has
                        // run. visualDeliverables must not be empty, or indexing element 0 fails.
                        val finalDelivery: Delivery = DeliveryRepository.findDelivery(tag.realm, tag.localData.currentDeliveryId())
                        tag.realm.T(b_2(19, finalDelivery.visualDeliverables, deliveryDate ))
                        SessionData.getInstance().mediaDeliverableId = (finalDelivery.visualDeliverables[0] as MediaDeliverable).createDeliverableId()
                        tag.gallerySelectionManager.reset()

                        }
                    // Recipients are set up and the dialog dismissed whether or not the selection
                    // changed.
                    tag.setupRecipients()
                    if (tag.progressDialog != null)
                        tag.progressDialog!!.dismiss()
                }
            }
        }

    }
}
