/*
 * A one-argument function whose kind byte, fixed at construction, picks one of 25 branches that
 * act on the stored target and the call argument. Each branch casts target and argument to the
 * types its caller supplied, so a mismatch throws ClassCastException when invoked. Branches that
 * compute something return it. Branches that only change a descriptor builder or register a
 * listener fall through to return Unit.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.datastorage.JavaDataStorage
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.debug.localizations.SWLocalizationActivity
import com.dornetia.sdk.misc.primitives.Reducer
import com.dornetia.sdk.misc.primitives.StateActor
import com.dornetia.sdk.models.customer.CustomerInfo
import com.dornetia.sdk.models.paywall.Paywall
import com.dornetia.sdk.paywall.presentation.b
import com.dornetia.sdk.paywall.view.PaywallViewState
import com.dornetia.sdk.paywall.view.DornetiaPaywallActivity
import com.dornetia.sdk.paywall.view.`DornetiaPaywallActivity$initBottomSheetBehavior$4`
import com.dornetia.sdk.paywall.view.delegate.PaywallLoadingState
import com.dornetia.sdk.paywall.view.survey.SurveyPresentationResult
import io.customer.messaginginapp.inbox.NotificationInbox
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.text.`MatcherMatchResult$groups$1`
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.d
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer

class MultiActionFunction(
    val kind: Byte,
    val target: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(kind.toInt()) {
            // Wraps a single SharedPreferencesMigration, built from the context and the storage's
            // field, in a one-element list.
            0 -> {
                val dataStorage = target as JavaDataStorage
                val context = p1 as Context
                return listOf(SharedPreferencesMigration(context, dataStorage.a))
            }
            1 -> {
                val listener = target as AbstractYouTubePlayerListener
                val player = p1 as YouTubePlayer
                val playerViewId = LegacyYouTubePlayerView.s
                player.b(listener)
            }
            2 -> {
                val targetGroups = target as `MatcherMatchResult$groups$1`
                return targetGroups.c(p1 as Int)
            }
            3 -> {
                return NotificationInbox.c(target as NotificationInbox, p1 as Set<String>)
            }
            4 -> {
                val objectSerializer = target as ObjectSerializer
                val classSerialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
                val b1 = objectSerializer.b
                // Copies the serializer's b field onto the builder. No elements are added in this
                // branch.
                classSerialDescriptorBuilder.b = b1
            }
            5 -> {
                val paywall = target as Paywall
                // Kinds 5 to 8 each pair a stored value (paywall, customer info, loading state,
                // survey result) with the current PaywallViewState and return the matching update
                // helper's result.
                return PaywallViewState.Updates.MergePaywall.a(paywall, p1 as PaywallViewState)
            }
            6 -> {
                val customerInfo = target as CustomerInfo
                return PaywallViewState.Updates.SetCustomerInfo.a(customerInfo, p1 as PaywallViewState)
            }
            7 -> {
                val loadingState = target as PaywallLoadingState
                return PaywallViewState.Updates.SetLoadingState.a(loadingState, p1 as PaywallViewState)
            }
            8 -> {
                val surveyResult = target as SurveyPresentationResult
                return PaywallViewState.Updates.UpdateSurveyState.a(surveyResult, p1 as PaywallViewState)
            }
            9 -> {
                val serialDescriptor = target as SerialDescriptor
                val index = p1 as Int
                // Builds one line of text for an element index: the result of e(index), then ": ",
                // then h() applied to g(index).
                return serialDescriptor.e(index) + ": " + serialDescriptor.g(index).h()
            }
            10 -> {
                val polymorphicSerializer = target as PolymorphicSerializer<*>
                val classSerialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
                // Adds a "type" element using the string descriptor, then a "value" element with a
                // contextual descriptor. Its name wraps a.f() of the serializer, e.g.
                // "kotlinx.serialization.Polymorphic<Foo>" when that call yields "Foo". The
                // builder's b field is then copied from the serializer.
                classSerialDescriptorBuilder.a(
                    "type", StringSerializer.descriptor, false)
                val contextualDescriptor = d(
                    "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.a.f() + ">",
                    SerialKind.CONTEXTUAL, emptyArray<SerialDescriptor>()
                )
                classSerialDescriptorBuilder.a("value", contextualDescriptor, false)
                val b1 = polymorphicSerializer.b
                classSerialDescriptorBuilder.b = b1
            }
            11 -> {
                val dornetia = target as Dornetia
                return b(dornetia, p1 as String)
            }
            // Kinds 12 to 14 forward the stored object and the argument to static helpers on the
            // target's own class.
            12 -> return RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
            13 -> {
                return RoomSQLiteQuery.e(target as RoomSQLiteQuery, p1 as SQLiteStatement)
            }
            14 -> {
                return SWLocalizationActivity.D(target as SWLocalizationActivity, p1 as String)
            }
            15 -> {
                // The argument is ignored, and the stored function's result is returned as is.
                val value = target as Function0<Any?>
                return value.invoke()
            }
            16 -> {
                val booleanRef = target as Ref.BooleanRef
                // Acts as a one-shot gate. It returns true if the flag is already set or the
                // argument is non-null; otherwise it sets the flag and returns false. Example: a
                // first call with null gives false, and a second call with null gives true.
                return if (booleanRef.element || p1 != null) true else {
                    booleanRef.element = true
                    false
                }
            }
            17 -> {
                // Ignores the argument and returns the stored serializer itself.
                val kSerializer = target as KSerializer<Any?>
                return kSerializer
            }
            18 -> {
                return StateActor.c(target as StateActor<*, *>, p1 as Reducer<*, *>)
            }
            19 -> {
                // Kinds 19 to 21 each pass a stored UUID, WorkQuery or list of ids, together with
                // the work database argument, to a StatusRunnable helper and return its result.
                val type = target as UUID
                return StatusRunnable.f(type, p1 as WorkDatabase)
            }
            20 -> {
                val trigger = target as WorkQuery
                return StatusRunnable.c(trigger, p1 as WorkDatabase)
            }
            21 -> {
                val workSpecIds = target as List<String>
                return StatusRunnable.d(workSpecIds, p1 as WorkDatabase)
            }
            22 -> {
                val activity = target as DornetiaPaywallActivity
                val resources = p1 as Resources
                return DornetiaPaywallActivity.H(activity, resources)
            }
            23 -> {
                val activity = target as BottomSheetBehavior<*>
                val invoke = p1 as View
                return `DornetiaPaywallActivity$initBottomSheetBehavior$4`.a(activity, invoke)
            }
            else -> {
                // Reached by kind 24 and any other unlisted value. Adds "first", "second" and
                // "third" elements from the serializer's a, b and c descriptors, in that order.
                val pairSerializer = target as TripleSerializer<*, *, *>
                val classSerialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
                classSerialDescriptorBuilder.a(
                    "first", pairSerializer.a.getDescriptor(), false)
                classSerialDescriptorBuilder.a(
                    "second", pairSerializer.b.getDescriptor(), false)
                classSerialDescriptorBuilder.a(
                    "third", pairSerializer.c.getDescriptor(), false)
            }
        }
        // Only kinds 1, 4 and 10 and the final branch reach this line, and each of them yields
        // Unit.
        return Unit
    }
}
