/*
 * Bundles several small UI and app actions into one Runnable, so two captured values and a kind
 * number can be passed wherever a Runnable is taken instead of separate lambdas. The branches
 * refresh one media pager page, change the gallery folder, fill in the subscription preference,
 * set analytics user IDs, fail a timed-out Block Store call at most once, and open the
 * limit-reached calendar screen.
 */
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
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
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
    // ClassCastException. A kind without a branch does nothing.
    override fun run()
    {
        when (kind.toInt())
        {
            1 ->
            {
                primary as AFullScreenFrameMediaViewer
                val adapter: FullScreenFrameMediaViewpagerAdapter = primary.adapter
                // Looks the page up by media id. When the map holds no view for that id, no page
                // is bound, and a stored value that is not a View throws ClassCastException.
                val view = adapter.viewsByMediaId[secondary as Long] as android.view.View?
                if (view != null) adapter.bindPage(view, secondary)
            }

            2 ->
            {
                primary as AGalleryPicker
                // A null folder is passed straight through to selectFolderAndRefresh.
                AGalleryPicker.selectFolderAndRefresh(primary, secondary as LocalFolder?)
            }

            3 ->
            {
                primary as AccountSettingsFragment
                secondary as Preference

                // Premium status is read once and feeds both the title choice and the visibility
                // of the manage-premium-frames preference below.
                val isPremium = UserAccountData.getInstance().isPremium()
                SubscriptionRepository.getInstance()
                when
                {
                    // With an active subscription, the title depends on premium status. Without
                    // one, the title and summary are fixed whatever isPremium is.
                    SubscriptionRepository.hasActiveSubscription() ->
                    {
                        secondary.setSummary(R.string.plus_settings_active_summary)

                        if (isPremium)
                            secondary.setTitle(R.string.plus_settings_premium_title)
                        else
                            secondary.setTitle(R.string.plus_settings_not_premium_title)
                    }

                    else ->
                    {
                        secondary.setSummary(R.string.plus_settings_none_summary)
                        secondary.setTitle(R.string.plus_settings_none_title)
                    }
                }
                val premiumF = primary.findPreference<Preference>("key_manage_premium_frames")
                // If no preference exists under that key, visibility is left untouched.
                if (premiumF != null) premiumF.isVisible = isPremium
            }

            5 ->
            {
                val analytics = primary as Analytics
                // Only the first 36 characters are kept, so a 50-character id becomes 36 while
                // shorter ids stay whole. The same trimmed id then goes to Firebase Analytics,
                // Crashlytics and the PEER_ID property.
                val peerId = (secondary as String).take(36)

                analytics.reporting.firebaseAnalytics.setUserId(peerId)
                FirebaseCrashlytics.getInstance().setUserId(peerId)
                analytics.setUserProperty("PEER_ID", peerId)

                "Setting analytics User ID: $peerId"
                LogHelper.log()
            }

            14 ->
            {
                // compareAndSet lets only whichever side flips the flag first act. If the call
                // already finished and set the flag, the timeout failure is dropped, so failure
                // runs at most once from here.
                val alreadyCompleted = primary as AtomicBoolean
                val failure = secondary as (Throwable) -> Any?
                if (alreadyCompleted.compareAndSet(false, true)) failure(TimeoutException("Block Store call did not complete within 4000ms"))
            }

            15 ->
            {
                primary as CalendarSetupBaseFragment

                // The source may be null and is stored under EXTRA_INTERACTION_SOURCE for
                // LimitReachedFragment.
                val arguments = Bundle().apply()
                {
                    putString("EXTRA_INTERACTION_SOURCE", secondary as String?)
                }

                // Kind 16 builds the same arguments but swaps fragments through a child
                // transaction instead of navigateTo.
                primary.navigateTo(LimitReachedFragment::class.java, arguments)
            }

            16 ->
            {
                primary as CalendarSetupBottomSheet
                val arguments = Bundle().apply()
                {
                    putString("EXTRA_INTERACTION_SOURCE", secondary as String?)
                }
                // Replaces the fragment in calendarSetupComponent inside the sheet's own child
                // manager. commit is asynchronous and throws IllegalStateException if called after
                // the host's state has been saved.
                primary.childFragmentManager.beginTransaction().replace(R.id.calendarSetupComponent, LimitReachedFragment::class.java, arguments).commit()
            }
        }
    }
}
