package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.media3.common.Timeline
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.CodecParameters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.preference.Preference
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventCollection
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.FlushReason
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.gms.internal.cast.zzbk
import com.google.android.gms.internal.cast.zzpm
import com.google.android.gms.internal.cast.zzr
import com.google.common.base.Function
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt
import net.melnorex.app.R
import net.melnorex.app.data.SubscriptionRepository
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.ui.FullScreenFrameMediaViewpagerAdapter
import net.melnorex.app.ui.activities.AFullScreenFrameMediaViewer
import net.melnorex.app.ui.activities.AGalleryPicker
import net.melnorex.app.ui.activities.calendar.CalendarSetupBaseFragment
import net.melnorex.app.ui.activities.calendar.CalendarSetupBottomSheet
import net.melnorex.app.ui.activities.calendar.LimitReachedFragment
import net.melnorex.app.ui.fragments.AccountSettingsFragment
import net.melnorex.app.utilities.Analytics
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.media.LocalFolder

/** Shared runnable; [kind] selects what is done with [primary] and [secondary]. */
class SwitchedRunnable(private val primary: Any, private val secondary : Any, private val kind: Byte) : Runnable
{
    // Each kind casts primary and secondary to its own types, so a mismatched pair throws
    // ClassCastException. Any kind above 28, or a negative one, runs the last branch.
    override fun run()
    {
        when (kind.toInt())
        {
            0 ->
            {
                primary as AFullScreenFrameMediaViewer

                // The overlay is only shown while the menu item it is built on is visible.
                if ((secondary as MenuItem).isVisible)
                {
                    val builder = IntroductoryOverlay.Builder(primary, secondary)
                    builder.d = primary.resources.getString(R.string.s_switch_cast_live_view)
                    builder.c = primary.resources.getColor(R.color.overlay)
                    builder.e = true
                    zzr.a(zzpm.INSTRUCTIONS_VIEW)
                    zzbk(builder).a()
                }
            }

            1 ->
            {
                primary as AFullScreenFrameMediaViewer
                val adapter: FullScreenFrameMediaViewpagerAdapter = primary.adapter
                // A null position means the id has no entry in the adapter, so nothing is
                // refreshed.
                val position = adapter.itemPositions[secondary as Long] as Int?
                if (position != null) adapter.notifyItemChanged(position, null)
            }

            2 ->
            {
                primary as AGalleryPicker
                primary.openFolder(secondary as LocalFolder?)
            }

            3 ->
            {
                primary as AccountSettingsFragment
                secondary as Preference

                // Premium status is read once and used both for the title and for the premium
                // frames preference.
                val isPremium = UserAccountData.getInstance().isPremium()
                SubscriptionRepository.getInstance()
                // The title depends on premium status only when a subscription exists. Without
                // one, the title and summary are fixed.
                when
                {
                    SubscriptionRepository.hasSubscription() ->
                    {
                        secondary.setSummary(2131953082)

                        if (isPremium)
                            secondary.setTitle(2131952294)
                        else
                            secondary.setTitle(2131952274)
                    }

                    else ->
                    {
                        secondary.setSummary(2131953088)
                        secondary.setTitle(2131953089)
                    }
                }
                // The preference may be absent, and then its visibility is left untouched.
                val premiumF = primary.findPreference<Preference>("key_manage_premium_frames")
                if (premiumF != null) premiumF.isVisible = isPremium
            }

            4 -> AdsMediaSource.c(primary as AdsMediaSource, secondary as Timeline?)

            5 ->
            {
                val analytics = primary as Analytics
                // The same peerId value goes to analytics reporting, Crashlytics and the user
                // property.
                val peerId = StringsKt.L(36, secondary as String)

                analytics.reporting.a.a.o(peerId)
                FirebaseCrashlytics.getInstance().setUserId(peerId)
                analytics.setUserProperty("PEER_ID", peerId)

                "Setting analytics User ID: $peerId"
                LogHelper.log()
            }

            6 ->
            {
                primary as AccessTokenAppIdPair
                secondary as AppEvent
                // If AppEventQueue is in CrashShieldHandler.a, the whole step is skipped.
                // Otherwise any Throwable goes to CrashShieldHandler.a instead of propagating.
                if (!CrashShieldHandler.a.contains(AppEventQueue::class.java))
                {
                    try
                    {
                        val collection: AppEventCollection = AppEventQueue.a
                        // The add runs under the collection's lock. The size check below runs
                        // after the lock is released.
                        synchronized(collection)
                        {
                            val state = collection.c(primary)
                            // When c returns null, the event is not passed on.
                            if (state != null) state.a(secondary)
                        }
                        // Flush once too many events are queued, otherwise schedule a delayed flush.
                        if (AppEventsLoggerImpl.Companion.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY && AppEventQueue.a.b() > 100)
                            // With EXPLICIT_ONLY the count never flushes here and only the delayed
                            // schedule applies. Otherwise the flush starts once more than 100
                            // events are queued.
                            AppEventQueue.d(FlushReason.EVENT_THRESHOLD)
                        else if (AppEventQueue.c == null)
                            // A flush is scheduled only while AppEventQueue.c is null, so while a
                            // task is pending no second one is added.
                            AppEventQueue.c = AppEventQueue.b.schedule(AppEventQueue.d, 15L, TimeUnit.SECONDS)
                    }
                    catch (e: Throwable)
                    {
                        CrashShieldHandler.a(AppEventQueue::class.java, e)
                    }
                }
            }

            7 ->
            {
                primary as AccessTokenAppIdPair
                secondary as SessionEventsState
                // This uses the same guard and catch as kind 6, keyed on AppEventQueue.
                if (!CrashShieldHandler.a.contains(AppEventQueue::class.java))
                {
                    try
                    {
                        AppEventStore.a(primary, secondary)
                    }
                    catch (e: Throwable)
                    {
                        CrashShieldHandler.a(AppEventQueue::class.java, e)
                    }
                }
            }

            8 ->
            {
                primary as Int
                secondary as List<*>
                // Only a code in b and not in a puts the events back. For any other code they are
                // dropped.
                if (primary !in AppEventsConversionsAPITransformerWebRequests.a && primary in AppEventsConversionsAPITransformerWebRequests.b)
                {
                    // Put the events back at the front of the queue, clearing it once the retry count reaches five.
                    if (AppEventsConversionsAPITransformerWebRequests.e >= 5)
                    {
                        // e counts requeues. Five failed batches are put back; the sixth finds e
                        // at 5, clears the whole queue including earlier events, and is not
                        // re-added itself.
                        AppEventsConversionsAPITransformerWebRequests.a().clear()
                        AppEventsConversionsAPITransformerWebRequests.e = 0
                    }
                    else
                    {
                        // Inserting at index 0 keeps the failed batch ahead of events queued
                        // since.
                        AppEventsConversionsAPITransformerWebRequests.a().addAll(0, secondary as Collection<Nothing>)
                        AppEventsConversionsAPITransformerWebRequests.e++
                    }
                }
            }

            9 ->
            {
                primary as Context
                secondary as AppEventsLoggerImpl

                val params = Bundle()
                val kitClasses = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitKeys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var kitsBitmask = 0
                // Index i sets bit i, so the mask follows array order. For example, only the first
                // and third classes present gives 0b101 = 5. Both arrays must keep the same 11
                // entries in the same order.
                for (index in 0 until 11)
                {
                    try
                    {
                        // A class that cannot be loaded leaves its key out of params and its bit
                        // clear.
                        Class.forName(kitClasses[index])
                        params.putInt(kitKeys[index], 1)
                        kitsBitmask = kitsBitmask or (1 shl index)
                    }
                    catch (e: ClassNotFoundException)
                    {
                        // Kit not included.
                    }
                }

                val preferences: SharedPreferences = primary.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )

                // Log the included kits whenever the set of kits has changed.
                if (preferences.getInt("kitsBitmask", 0) != kitsBitmask)
                {
                    // The mask is saved before logging, so an unchanged set of kits on a later run
                    // logs nothing. When no kits are present, the mask is 0 and matches the
                    // default, so nothing is logged.
                    preferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    secondary.g(params, "fb_sdk_initialize")
                }
            }

            10 -> AudioManagerCompat.a(primary as Context, secondary as ConditionVariable)

            11 -> AudioRendererEventListener.EventDispatcher.e(primary as AudioRendererEventListener.EventDispatcher, secondary as CodecParameters)

            12 -> AudioRendererEventListener.EventDispatcher.n(primary as AudioRendererEventListener.EventDispatcher, secondary as String)

            13 -> BackgroundThreadStateHandler.a(primary as BackgroundThreadStateHandler, secondary as Function<Any?, Any?>)

            14 ->
            {
                val alreadyCompleted = primary as AtomicBoolean
                // compareAndSet from false to true lets this act only if the flag was still clear.
                // After that, any later attempt to complete finds it set and does nothing.
                val failure = secondary as (Throwable) -> Any?
                if (alreadyCompleted.compareAndSet(false, true)) failure(TimeoutException("Block Store call did not complete within 4000ms"))
            }

            15 ->
            {
                primary as CalendarSetupBaseFragment

                // A null secondary still stores the key, with a null value.
                val arguments = Bundle().apply()
                {
                    putString("EXTRA_INTERACTION_SOURCE", secondary as String?)
                }

                primary.navigateTo(LimitReachedFragment::class.java, arguments)
            }

            16 ->
            {
                primary as CalendarSetupBottomSheet
                val arguments = Bundle().apply()
                {
                    putString("EXTRA_INTERACTION_SOURCE", secondary as String?)
                }
                // commit() only schedules the replacement, and it throws IllegalStateException if
                // called after the fragment manager has saved its state.
                primary.childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, LimitReachedFragment::class.java, arguments).commit()
            }

            17 -> CancelWorkRunnable.d(primary as WorkManagerImpl, secondary as UUID)

            18 -> CancelWorkRunnable.f(primary as WorkDatabase, secondary as WorkManagerImpl)

            19 ->
            {
                // Here the guard and the catch are keyed on CodelessLoggingEventListener, and the
                // early return skips the call entirely.
                if (CrashShieldHandler.a.contains(CodelessLoggingEventListener::class.java)) return
                try {
                    // The argument order is reversed: secondary, the Bundle, which may be null,
                    // goes first and primary, the String, second.
                    AppEventsLogger(FacebookSdk.a()).a.d(secondary as Bundle?, primary as String)
                } catch (addImpression: Throwable) {
                    CrashShieldHandler.a(CodelessLoggingEventListener::class.java, addImpression)
                }
            }

            20 -> ConstraintTracker.a(primary as List<String>, secondary as ConstraintTracker<Any?>)

            21 -> CreateDigitalCredentialController.c(primary as CreateDigitalCredentialController, secondary as CreateCredentialResponse)

            22 -> CreatePasswordCredentialController.j(primary as CreatePasswordCredentialController, secondary as CreateCredentialResponse)

            23 -> CreatePublicKeyCredentialController.f(primary as CredentialManagerCallback<*, *>, secondary as CreateCredentialException)

            24 -> CreatePublicKeyCredentialController.e(primary as CreatePublicKeyCredentialController, secondary as CreateCredentialResponse)

            25 -> CredentialProviderBeginSignInController.l(primary as CredentialProviderBeginSignInController, secondary as GetCredentialUnknownException)

            26 -> CredentialProviderBeginSignInController.f(primary as CredentialProviderBeginSignInController, secondary as GetCredentialResponse)

            27 -> CredentialProviderBeginSignInController.m(primary as CredentialProviderBeginSignInController, secondary as Ref.ObjectRef<*>)

            // secondary is passed without a cast, so any type is accepted here.
            28 -> CredentialProviderController.a(primary as CredentialManagerCallback<*, *>, secondary)

            else -> CredentialProviderCreatePasswordController.g(primary as CredentialProviderCreatePasswordController, secondary as CreateCredentialResponse)
        }
    }
}
