/*
 * Packs a tag and three untyped arguments into a Runnable, so that whatever later invokes run()
 * can perform one of several unrelated calls. The tag a is set at construction and run() switches
 * on it. It casts b, c and q to the types that branch expects and forwards them. The fields are
 * read-only, so an instance runs the same branch every time. The caller must pair each tag with
 * arguments of matching types, because a mismatch only surfaces as a cast failure once run()
 * executes. The branches share no state beyond the objects the arguments reference.
 */
package androidx.media3.common.util

import android.os.Bundle
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.obnefen.mdglib.MdgLib
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import net.melnorex.app.sdg.Event
import net.melnorex.app.sdg.EventNotifier
import net.melnorex.app.sdg.SDGController
import net.melnorex.app.sdg.SDGMessageHandler
import net.melnorex.app.utilities.Analytics
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.TimeLogging

/**
 * Runs one of several deferred callbacks, chosen by [a], with the arguments [b], [c] and [q].
 */
class e_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val q: Any?,
) : Runnable {

    /**
     * Fixes the tag at 1 and reorders the arguments. The future parameter named c lands in field
     * c, and the SettableFuture named b lands in field b, which is exactly the layout branch 1
     * casts back.
     */
    constructor(c: ListenableFuture<*>?, b: SettableFuture<*>?, q: AsyncFunction<*, *>?) : this(1, b, c, q)

    /**
     * The generic casts in run() cannot be checked at run time, so a wrongly typed argument fails
     * only where the receiving code uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Tags 0 to 13 have their own branches. Every other value, including negatives, falls into
        // the final branch, which reads the arguments as controller, connection state and
        // connection.
        when (a) {
            // Branches 0 to 9 cast to nullable types, so a null argument passes straight through
            // to the callee instead of failing here.
            0 ->
                Util.a(b as SettableFuture<Any?>?, c as Runnable?, q)
            // The future in c is passed first and the SettableFuture in b second, matching the
            // layout the secondary constructor sets up.
            1 ->
                Util.d(c as ListenableFuture<Any?>?, b as SettableFuture<Any?>?, q as AsyncFunction<Any?, Any?>?)
            2 ->
                AudioRendererEventListener.EventDispatcher.j(
                    b as AudioRendererEventListener.EventDispatcher?,
                    c as Format?,
                    q as DecoderReuseEvaluation?
                )
            3 ->
                DrmSessionEventListener.EventDispatcher.c(
                    b as DrmSessionEventListener.EventDispatcher?,
                    c as DrmSessionEventListener?,
                    q as Exception?
                )
            4 ->
                MediaSourceEventListener.EventDispatcher.e(
                    b as MediaSourceEventListener.EventDispatcher?,
                    c as MediaSourceEventListener?,
                    q as MediaLoadData?
                )
            5 ->
                VideoRendererEventListener.EventDispatcher.b(
                    b as VideoRendererEventListener.EventDispatcher?,
                    c as Format?,
                    q as DecoderReuseEvaluation?
                )
            6 ->
                QueryInterceptorDatabase.e(b as QueryInterceptorDatabase?, c as String?, q as Array<Any?>?)
            7 ->
                QueryInterceptorDatabase.g(b as QueryInterceptorDatabase?, c as String?, q as List<*>?)
            8 ->
                Processor.c(b as Processor?, c as ListenableFuture<*>?, q as WorkerWrapper?)
            9 ->
                WorkerUpdater.b(
                    b as androidx.work.impl.utils.futures.SettableFuture<*>?,
                    c as WorkManagerImpl?,
                    q as WorkRequest?
                )
            // From here on the casts are non-null, so a null argument fails the cast before any
            // call is made.
            10 -> {
                val handler = b as CustomTabLoginMethodHandler
                val request = c as LoginClient.Request
                val values = q as Bundle
                // Calls i, and if it completes, calls n with the bundle and no error. If i throws
                // a FacebookException, n instead gets a null bundle and the exception.
                try {
                    handler.i(values, request)
                    handler.n(request, values, null)
                } catch (e: FacebookException) {
                    handler.n(request, null, e)
                }
            }
            11 -> {
                val handler = b as NativeAppLoginMethodHandler
                val request = c as LoginClient.Request
                val extras = q as Bundle
                try {
                    handler.i(extras, request)
                    handler.o(extras, request)
                } catch (e: FacebookServiceException) {
                    val requestError = e.b
                    handler.n(request, requestError.q, requestError.a(), requestError.b.toString())
                } catch (e: FacebookException) {
                    // Any other FacebookException passes only its message to n, with null in the
                    // two remaining slots.
                    handler.n(request, null, e.message, null)
                }
            }
            12 -> {
                val callable = b as Callable<*>
                val executor = c as Executor
                val source = q as TaskCompletionSource<Any?>
                // Calls the callable and casts its result to Task. It then hands that task to i
                // together with the executor and a d_2 built around source.
                try {
                    (callable.call() as Task<*>)
                        .i(executor, com.google.firebase.crashlytics.internal.common.d_2(0, source))
                } catch (e: Exception) {
                    // Any exception from call(), from the Task cast or from i is passed to
                    // source.a instead of propagating out of run().
                    source.a(e)
                }
            }
            13 -> {
                val controller = b as SDGController
                val connection = c as MdgLib.MdgPeerConnection
                val bytes = q as ByteArray
                // The peer connection is updated before the message is dispatched, whether or not
                // the message turns out to be recognised.
                controller.updatePeerConnection(connection)
                // The bytes are decoded with SDGController.CHARSET only for the log line below.
                // handleMessage still receives the raw bytes.
                val message = String(bytes, SDGController.CHARSET)
                if (!SDGMessageHandler.getInstance()
                        .handleMessage(bytes, connection.b, SDGMessageHandler.MESSAGE_SOURCE.SDG)
                ) {
                    LogHelper.logWithTag(
                        "SDGController",
                        "Unknown message received. Thrown away. Sent by [$connection] message was [$message]"
                    )
                }
            }
            else -> {
                val controller = b as SDGController
                val state = c as MdgLib.MdgPeerConnectionState?
                val connection = q as MdgLib.MdgPeerConnection
                when (state) {
                    MdgLib.MdgPeerConnectionState.mdg_routing_connected -> {
                        // Duration logging applies only to connections whose c equals "framedump".
                        // For a peer whose b is "p1", the timer key is
                        // "connect_to_peer_duration_p1".
                        if ("framedump" == connection.c) {
                            val timeLogging = TimeLogging.instance
                            val key = "connect_to_peer_duration_${connection.b}"
                            timeLogging.stop(key)
                            val analytics = Analytics.instance
                            val duration = timeLogging.getDuration(key)
                            val peerId = connection.b
                            // When getDuration returns -1, no analytics event is logged. The
                            // per-peer timer entries are still removed after this block.
                            if (duration != -1L) {
                                val bundle = analytics.createDurationBundle(duration)
                                bundle.putString("recipient_peer_id", peerId)
                                analytics.eventLogger.logEvent(bundle, "CONNECT_TO_PEER")
                                timeLogging.startTimes.remove("connect_to_peer_duration")
                                timeLogging.endTimes.remove("connect_to_peer_duration")
                            }
                            timeLogging.startTimes.remove(key)
                            timeLogging.endTimes.remove(key)
                        }
                        LogHelper.log("Connected to peer: $connection")
                        controller.connectedPeers.add(connection)
                        // updatePeerConnection runs here only for connections whose c is null.
                        if (connection.c == null) {
                            controller.updatePeerConnection(connection)
                        }
                        EventNotifier.instance.notifyEvent(Event.FRIEND_CONNECTION_ESTABLISHED, null)
                        SDGController.onPeerConnected(connection)
                    }
                    // The not-available, failed and disconnected states each log and drop the
                    // connection from connectedPeers. Any other state, including null, changes
                    // nothing in this when.
                    MdgLib.MdgPeerConnectionState.mdg_routing_peer_not_available -> {
                        LogHelper.log("Peer not available: $connection")
                        controller.connectedPeers.remove(connection)
                    }
                    MdgLib.MdgPeerConnectionState.mdg_routing_failed -> {
                        LogHelper.log("Connect failed: $connection")
                        controller.connectedPeers.remove(connection)
                    }
                    MdgLib.MdgPeerConnectionState.mdg_routing_disconnected -> {
                        LogHelper.log("Connect closed: $connection")
                        controller.connectedPeers.remove(connection)
                    }
                    else -> {}
                }
                // Runs for every state, including null and unhandled ones, so the peer's id never
                // stays pending after one state callback.
                controller.pendingPeerIds.remove(connection.b)
            }
        }
    }
}
