/*
 * Packs two captured values and a kind byte into one Function0, so deferred work for many call
 * sites runs through a single class. Invoking it casts the captures to the types of the branch
 * chosen by kind. Most branches then forward them to a static helper of a WorkManager, credential,
 * billing or messaging class and return that helper's result. The inline branches build
 * serialization descriptors and name maps, and run HTTP/2 connection callbacks, including the
 * merge of peer settings. That settings branch creates a kind 22 instance of this class and
 * enqueues it on the connection's task queue, sharing the merged settings with it through a
 * Ref.ObjectRef.
 */
package unnamed

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.WorkManagerImpl

import com.android.billingclient.api.BillingResult
import com.dornetia.sdk.billing.BillingError

import io.customer.messaginginapp.gist.presentation.PollingLifecycleManager
import io.customer.messaginginapp.state.InAppMessagingManager

import java.io.IOException
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.c
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.a
import kotlinx.serialization.json.internal.g

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

/**
 * There is no per-call input, so everything a branch needs must be captured. A null or wrong-typed
 * capture fails with a cast exception only when invoked.
 */
class DispatchingSupplier(
    val receiver: Any?,
    val argument: Any?,
    val kind: Byte
) : Function0<Any?> {
    /**
     * Negative kinds, which come from the signed byte, and kinds above 28 all land in the else
     * branch, the polling lifecycle case.
     */
    override fun invoke(): Any? =
        when (kind.toInt()) {
            0 -> androidx.work.impl.utils.CancelWorkRunnable.c(receiver as WorkManagerImpl, argument as UUID)
            // Kinds 1 to 16 pass a controller and a response, exception or ObjectRef to that
            // controller's own static helper. The helper is chosen only by kind, never by the
            // argument's runtime type.
            1 -> androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController.o(receiver as CreateDigitalCredentialController, argument as CreateCredentialException)
            2 -> androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController.k(receiver as CreateDigitalCredentialController, argument as CreateCredentialResponse)
            3 -> androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController.g(receiver as CreatePasswordCredentialController, argument as CreateCredentialResponse)
            4 -> androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController.e(receiver as CreatePasswordCredentialController, argument as CreateCredentialException)
            5 -> androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController.d(receiver as CreatePublicKeyCredentialController, argument as CreateCredentialResponse)
            6 -> androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController.q(receiver as CreatePublicKeyCredentialController, argument as CreateCredentialException)
            7 -> androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController.o(receiver as CredentialProviderBeginSignInController, argument as GetCredentialResponse)
            // Kinds 8 and 14 pass the ObjectRef itself rather than its element, so the helper sees
            // whatever the ref holds when this runs, not what it held when the supplier was built.
            8 -> androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController.k(receiver as CredentialProviderBeginSignInController, argument as kotlin.jvm.internal.Ref.ObjectRef<*>)
            9 -> androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController.s(receiver as CredentialProviderBeginSignInController, argument as GetCredentialUnknownException)
            10 -> androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController.n(receiver as CredentialProviderCreatePasswordController, argument as CreateCredentialException)
            11 -> androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController.m(receiver as CredentialProviderCreatePasswordController, argument as CreateCredentialResponse)
            12 -> androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController.u(receiver as CredentialProviderCreatePublicKeyCredentialController, argument as CreateCredentialResponse)
            13 -> androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.l(receiver as CredentialProviderGetSignInIntentController, argument as GetCredentialResponse)
            14 -> androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.t(receiver as CredentialProviderGetSignInIntentController, argument as kotlin.jvm.internal.Ref.ObjectRef<*>)
            15 -> androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.c(receiver as CredentialProviderGetSignInIntentController, argument as GetCredentialUnknownException)
            16 -> androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController.g(receiver as CredentialProviderGetSignInIntentController, argument as GetCredentialUnsupportedException)
            17 -> {
                // Kind 17 returns serializer.b when it is non-null and otherwise builds a new
                // EnumDescriptor. For example, an enum with constants A, B and C and a null b
                // gives a descriptor named serialName with three elements, A, B and C in
                // declaration order, each added with false. Nothing here writes back to
                // serializer.b, so every invocation on that path builds a new descriptor.
                val serializer = receiver as EnumSerializer<*>
                val serialName = argument as String
                var descriptor: PluginGeneratedSerialDescriptor? = serializer.b
                // Without an overridden descriptor, build one from the enum constants.
                if (descriptor == null) {
                    val values = serializer.a
                    descriptor = EnumDescriptor(serialName, values.size)
                    for (value in values) {
                        descriptor.j(value.name, false)
                    }
                }
                descriptor
            }
            // Kinds 18, 19, 23, 24, 28 and the else branch only forward the two captures to a
            // static helper, in the order shown.
            18 -> com.dornetia.sdk.billing.GoogleBillingWrapper.k(receiver as BillingResult, argument as com.dornetia.sdk.billing.GoogleBillingWrapper)
            19 -> com.dornetia.sdk.billing.GoogleBillingWrapper.g(receiver as Function1<*, *>, argument as BillingError)
            // Kind 20 passes the stream to the connection's a.c. If that throws IOException, the
            // failure is logged through Platform.a.j with the connection's c in the message. The
            // stream's d is then called with PROTOCOL_ERROR and the same exception.
            20 -> (receiver as Http2Connection).run {
                try {
                    a.c(argument as Http2Stream)
                } catch (e: IOException) {
                    Platform.a.j("Http2Connection.Listener failure for $c", e, 4)
                    // An IOException from d is swallowed, so the supplier still completes and
                    // returns Unit after d fails.
                    try {
                        (argument as Http2Stream).d(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            // Kind 21 merges the incoming settings into the connection's C. It then hands the
            // merged result to H.e and to a kind 22 task, and adds the change in a() to every
            // stream that was in connection.b.
            21 -> (receiver as Http2Connection.ReaderRunnable).run {
                val settings = argument as Settings
                // The ObjectRef lets the kind 22 task scheduled below read the merged settings,
                // and it is filled before that task is enqueued.
                val ref = Ref.ObjectRef<Settings>()
                val connection = `this$0`
                val delta: Long
                var streamsToNotify: Array<Http2Stream>? = null
                // connection.H is locked before the connection itself. H stays held through H.e
                // after the inner lock is released. No other code synchronized on H can therefore
                // run between replacing C and writing the merged settings.
                synchronized(connection.H) {
                    synchronized(connection) {
                        // Merge the current peer settings with the newly received ones.
                        val peerSettings = connection.C
                        val mergedSettings = Settings()
                        // Slot i is copied only when bit i of the mask a is set. Old values go in
                        // first, then the new ones overwrite them. For example, peer a = 0b10 and
                        // incoming a = 0b10010 give slots 1 and 4, with slot 1 taken from the
                        // incoming settings.
                        for (i in 0 until 10) {
                            if (((1 shl i) and peerSettings.a) != 0) mergedSettings.b(i, peerSettings.b[i])
                        }
                        for (i in 0 until 10) {
                            if (((1 shl i) and settings.a) != 0) mergedSettings.b(i, settings.b[i])
                        }
                        ref.element = mergedSettings
                        // delta is the change in a() between the merged and old settings. For
                        // example, 65535 before and 100000 after gives 34465, which is later added
                        // to the p of every snapshotted stream.
                        delta = mergedSettings.a().toLong() - peerSettings.a()
                        // Streams are copied into an array only when there is a change to apply
                        // and connection.b is non-empty. This lets the per-stream updates below
                        // run after all connection locks are released.
                        if (delta != 0L && !connection.b.isEmpty()) {
                            streamsToNotify = connection.b.values.toTypedArray()
                        }
                        connection.C = ref.element
                        // The task is named by the connection's c followed by " onSettings". It
                        // runs kind 22 with the same ref, which already holds the merged settings.
                        TaskQueue.b(connection.u, connection.c + " onSettings", DispatchingSupplier(connection, ref, 22), 6)
                    }
                    try {
                        // If H.e throws IOException, connection.e is called with PROTOCOL_ERROR
                        // for both codes and the exception. By then C has already been replaced
                        // and the task enqueued.
                        connection.H.e(ref.element)
                    } catch (e: IOException) {
                        connection.e(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                    }
                }
                val streams = streamsToNotify
                // A null snapshot means either delta was zero or connection.b had no streams, so
                // nothing is adjusted.
                if (delta != 0L && streams != null) {
                    for (stream in streams) {
                        // Each stream is updated under its own monitor, which notifyAll requires
                        // or it throws IllegalMonitorStateException. Waiters are woken only when
                        // delta is positive, while a negative delta just lowers p.
                        synchronized(stream) {
                            stream.p += delta
                            if (delta > 0) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            22 -> (receiver as Http2Connection).run {
                // Kind 22 is the task enqueued by kind 21. It reads the merged Settings from the
                // shared ref and passes them, with the connection, to a.a.
                a.a(this, (argument as Ref.ObjectRef<*>).element as Settings)
                Unit
            }
            23 -> InAppMessagingManager.a(receiver as Function1<*, *>, argument as InAppMessagingManager)
            24 -> io.customer.messaginginapp.ui.controller.InlineInAppMessageViewController.h(receiver as io.customer.messaginginapp.ui.controller.InlineInAppMessageViewController, argument as io.customer.messaginginapp.gist.data.model.Message)
            25 -> {
                // Maps alternative JSON names and naming-strategy names to element indices.
                val descriptor = receiver as SerialDescriptor
                // When g returns null, only JsonNames alternatives are collected.
                val json = argument as Json
                val map = LinkedHashMap<String, Int>()
                val namingStrategy: JsonNamingStrategy? = g(descriptor, json)
                for (i in 0 until descriptor.elementsCount) {
                    // singleOrNull means an element with no JsonNames annotation, or with more
                    // than one, contributes no alternative names. For example, element 0 with
                    // @JsonNames("id", "uid") and a strategy returning "user_id" leads to three
                    // calls to a, all with index 0.
                    descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()
                        ?.let { jsonNames ->
                            for (alternativeName in jsonNames.names) {
                                a(map, descriptor, alternativeName, i)
                            }
                        }
                    val name = namingStrategy?.a(descriptor, descriptor.getElementName(i))
                    if (name != null) {
                        a(map, descriptor, name, i)
                    }
                }
                // An empty result is replaced by emptyMap, so callers get the shared empty map
                // rather than an empty LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            // Kind 26 builds one entry per element, in element order, from the naming strategy's a
            // applied to each element name. For example, a descriptor with 3 elements yields an
            // array of 3 results, where index i matches element i.
            26 -> Array(receiver.run {
                (receiver as SerialDescriptor).run {
                    elementsCount
                }
            }) { i ->
                (receiver as SerialDescriptor).run {
                    (argument as JsonNamingStrategy).run {
                        a(
                            receiver as SerialDescriptor,
                            getElementName(
                                i
                            )
                        )
                    }
                }
            }

            // Kind 27 calls c with the captured string, StructureKind.OBJECT, an empty descriptor
            // array, and a kind 4 SingleCaptureFunction that captures the ObjectSerializer.
            27 -> c(
                receiver as String,
                StructureKind.OBJECT,
                emptyArray<SerialDescriptor>(),
                SingleCaptureFunction(4, argument as ObjectSerializer<*>)
            )
            28 -> com.dornetia.sdk.paywall.view.webview.messaging.PaywallMessageHandler.c(receiver as com.dornetia.sdk.paywall.view.webview.messaging.PaywallMessageHandler, argument as Date)
            else -> PollingLifecycleManager.a(receiver as LifecycleOwner, argument as PollingLifecycleManager)
        }
}
