/*
 * Lets a receiver and a kind number stand in for many single-call lambdas. Most kinds return the
 * result of one call on the cast receiver. Kinds 11 and 12 run a method for its effect and return
 * Unit, and kind 5 returns the receiver unchanged.
 */
package unnamed

import android.webkit.WebChromeClient
import androidx.lifecycle.SavedStateHandlesProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.SharedSQLiteStatement
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.PreferenceUtils
import com.dornetia.sdk.debug.localizations.SWLocalizationActivity
import com.dornetia.sdk.misc.primitives.StateActor
import com.dornetia.sdk.review.ReviewManagerImpl
import com.dornetia.sdk.web.RedemptionStoreProduct
import io.customer.messaginginapp.gist.presentation.SseLifecycleManager
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlin.jvm.internal.Ref
import net.melnorex.app.ui.activities.UserIdpFlowActivity

/** Shared zero-argument callback; [kind] selects what is done with [receiver]. */
class ThunkDispatcher(private val kind: Byte, private val receiver: Any) : Function0<Any?>
{
    override fun invoke(): Any?
    {
        // Kinds 0 to 13 have branches, and every other value falls to else. An unknown kind whose
        // receiver is not PreferenceUtils therefore throws ClassCastException.
        return when (kind.toInt())
        {
            0 -> RedemptionStoreProduct.a(receiver as RedemptionStoreProduct)
            1 -> ReviewManagerImpl.a(receiver as ReviewManagerImpl)
            2 -> SWLocalizationActivity.E(receiver as SWLocalizationActivity)
            3 -> SavedStateHandlesProvider.a(receiver as ViewModelStoreOwner)
            4 -> SavedStateRegistryController.Companion.a(receiver as SavedStateRegistryOwner)
            5 -> receiver
            6 ->
            {
                val descriptor = receiver as SerialDescriptorImpl
                // The descriptor is passed together with its own k value.
                PluginGeneratedSerialDescriptorKt.a(descriptor, descriptor.k)
            }
            // The receiver must be a list whose first element is a KType, and an empty list throws
            // IndexOutOfBoundsException.
            7 -> ((receiver as ArrayList<*>)[0] as KType).b()
            8 -> SharedSQLiteStatement.a(receiver as SharedSQLiteStatement)
            9 -> SseLifecycleManager.a(receiver as SseLifecycleManager)
            // Here the receiver is a Ref.BooleanRef, not a StateActor instance.
            10 -> StateActor.a(receiver as Ref.BooleanRef)
            11 ->
            {
                (receiver as UserIdpFlowActivity).onCallback()
                Unit
            }
            12 ->
            {
                (receiver as WebChromeClient.CustomViewCallback).onCustomViewHidden()
                Unit
            }
            13 -> WorkContinuationImpl.a(receiver as WorkContinuationImpl)
            else -> (receiver as PreferenceUtils).getLastCancelAllTimeMillis()
        }
    }
}
