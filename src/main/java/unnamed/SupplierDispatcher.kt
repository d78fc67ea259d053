/*
 * Runs one of thirty fixed no-argument actions on a single stored target, chosen by kind, so one
 * function type can stand in for many small lambdas covering account creation, view binding,
 * SQLite pools, analytics plugins, credential controllers, billing, HTTP/2 and serialization. Each
 * branch casts target to the type it needs, so a kind paired with the wrong target throws
 * ClassCastException. Branches run only for side effects return Unit; the rest return their call's
 * value. Kinds from 0x1D upward, and negative bytes, fall to the KeyEvent branch. The file-level
 * suppression lets the code reach members Kotlin would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.lifecycle.CoroutineLiveData
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.viewbinding.ViewBindings
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.PruneWorkRunnableKt

import com.google.firebase.sessions.UuidGenerator
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.dornetia.sdk.analytics.DeviceClassifier
import com.dornetia.sdk.billing.GoogleBillingWrapper
import com.dornetia.sdk.dependencies.DependencyContainer
import com.dornetia.sdk.game.PublicGameControllerKt
import com.dornetia.sdk.misc.CurrentActivityTracker
import com.dornetia.sdk.paywall.presentation.internal.DefaultGetPaywallComponentsFactory

import io.customer.datapipelines.plugins.AutomaticApplicationLifecycleTrackingPlugin
import io.customer.datapipelines.plugins.`AutomaticApplicationLifecycleTrackingPlugin$registerProcessLifecycleObserver$1`
import io.customer.datapipelines.plugins.ContextPlugin
import io.customer.messaginginapp.inbox.data.InboxApi
import io.customer.messaginginapp.state.InAppMessagingManager
import io.customer.messaginginapp.ui.InlineInAppMessageView
import io.customer.messaginginapp.ui.controller.InlineInAppMessageViewController
import io.customer.messaginginapp.ui.core.BaseInlineInAppMessageView
import io.customer.messagingpush.CustomerIOPushNotificationHandler

import java.io.IOException

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.jvm.internal.iterator

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

import net.melnorex.app.databinding.ActivityYoutubeVideoBinding
import net.melnorex.app.ui.activities.ACreateAccount
import net.melnorex.app.ui.activities.AYouTubeVideo

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

class SupplierDispatcher(
	@JvmField val kind: Byte,
	@JvmField val target: Any?
) : () -> Any? {

	@OptIn(InternalSerializationApi::class)
	override fun invoke(): Any? {
		return when (kind.toInt()) {
			0x00 -> {
				(target as ACreateAccount).createAccount()
				Unit
			}
			0x01 -> {
				val lazyValue = AYouTubeVideo.lazyValue
				val activity = target as AYouTubeVideo
				// Inflate the layout and bind its required child views
				val view = activity.layoutInflater.inflate(2131558485, null, false)
				// missingId is set before each lookup, so when a lookup returns null it holds that
				// child's ID; for example, if the button is found but the container is not, the
				// message names the container's ID.
				var missingId = 2131361979
				val button = ViewBindings.findChildViewById<ImageButton>(view, 2131361979)
				if (button != null) {
					missingId = 2131362300
					val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131362300)
					if (container != null) {
						missingId = 2131363219
						val playerView = ViewBindings.findChildViewById<YouTubePlayerView>(view, 2131363219)
						if (playerView != null) {
							// The binding is built only once all three children are found.
							return ActivityYoutubeVideoBinding(view as FrameLayout, button, container, playerView)
						}
					}
				}
				// Reached only when a required child is absent; the message carries the resource
				// name of missingId.
				Failures.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
				null
			}

			0x02 -> AndroidSQLiteDriverConnectionPool.e(target as AndroidSQLiteDriverConnectionPool)
			// Returns an Iterator over the target array's elements.
			0x03 -> iterator(target as Array<Any?>)

			0x04 -> {
				val plugin = target as AutomaticApplicationLifecycleTrackingPlugin
				// Set up Process Lifecycle events
				plugin.b.lifecycle.addObserver(
					`AutomaticApplicationLifecycleTrackingPlugin$registerProcessLifecycleObserver$1`(plugin)
				)
				Unit
			}

			0x05 -> BaseInlineInAppMessageView.a(target as BaseInlineInAppMessageView)
			0x06 -> (target as ContextPlugin).o
			0x07 -> CoroutineLiveData.a(target as CoroutineLiveData<*>)
			0x08 -> CreateDigitalCredentialController.n(target as CreateDigitalCredentialController)
			0x09 -> CredentialProviderBeginSignInController.h(target as CredentialProviderBeginSignInController)
			0x0A -> CredentialProviderCreatePasswordController.e(target as CredentialProviderCreatePasswordController)
			0x0B -> CredentialProviderCreatePublicKeyCredentialController.h(target as CredentialProviderCreatePublicKeyCredentialController)
			0x0C -> CredentialProviderGetSignInIntentController.d(target as CredentialProviderGetSignInIntentController)

			// Copies each entry from b.d1() into a new Bundle as a string value; an empty result
			// gives an empty Bundle.
			0x0D -> (target as CustomerIOPushNotificationHandler).run {
				Bundle().apply {
					b.d1().forEach { putString(it.key, it.value) }
				}
			}

			0x0E -> DefaultGetPaywallComponentsFactory.a(target as DefaultGetPaywallComponentsFactory)
			0x0F -> DependencyContainer.E(target as CurrentActivityTracker)
			0x10 -> DeviceClassifier.a(target as DeviceClassifier)
			0x11 -> FrameworkSQLiteOpenHelper.e(target as FrameworkSQLiteOpenHelper)
			0x12 -> GoogleBillingWrapper.o(target as GoogleBillingWrapper)

			// Invokes the stored supplier and expects a List. An SSLPeerUnverifiedException from
			// it yields an empty list, any other exception propagates, and a non-list result
			// throws ClassCastException.
			0x13 -> try {
				(target as () -> Any?).invoke() as List<*>
			} catch (e: SSLPeerUnverifiedException) {
				emptyList<Any?>()
			}

			0x14 -> {
				val connection = target as Http2Connection
				// An IOException from H.l(2, 0, false) is not rethrown; it is passed to the
				// connection's e method along with PROTOCOL_ERROR for both codes, and the branch
				// still returns Unit.
				try { connection.H.l(2, 0, false) } catch (e: IOException) { connection.e(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e) }
				Unit
			}

			0x15 -> InAppMessagingManager.d(target as InAppMessagingManager)
			0x16 -> InboxApi.a(target as InboxApi)
			0x17 -> InlineInAppMessageView.b(target as InlineInAppMessageView)
			0x18 -> InlineInAppMessageViewController.g(target as InlineInAppMessageViewController)

			0x19 -> {
				val serializer = target as PolymorphicSerializer<*>
				// Builds an open polymorphic descriptor whose element setup is handed to
				// CallbackDispatcher kind 10 with this serializer. withContext then ties the
				// descriptor to the serializer's baseClass, so serializers for two different base
				// classes get unequal descriptors.
				buildSerialDescriptor(
					"kotlinx.serialization.Polymorphic",
					PolymorphicKind.OPEN,
					builder = CallbackDispatcher(10.toByte(), serializer) as ClassSerialDescriptorBuilder.() -> Unit
				).withContext(serializer.baseClass)
			}

			// Draws a fresh UUID and returns its string form.
			0x1A -> (target as UuidGenerator).next().toString()
			0x1B -> PruneWorkRunnableKt.a(target as WorkDatabase)
			0x1C -> PublicGameControllerKt.a(target as MotionEvent)

			else -> PublicGameControllerKt.b(target as KeyEvent)
		}
	}

}
