/*
 * Runs a small UI task on one of several activities, where the byte kind decides both the action
 * and the type that target is cast to. The target must match its kind, since a cast to the wrong
 * type throws ClassCastException. The tasks select the calendar tab, clear a field's styling once
 * its input passes a check, show a progress dialog, set a toolbar title, refresh subscription
 * views, or hand off to ConfigurationFetchRunnable.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.constraintlayout.helper.widget.Carousel
import androidx.dynamicanimation.animation.AnimationHandler
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import com.facebook.AccessTokenManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.gson.Gson

import io.realm.RealmObject

import net.melnorex.app.MainApplication
import net.melnorex.app.R
import net.melnorex.app.api.config.ConfigAlert
import net.melnorex.app.api.config.GetConfigResponse
import net.melnorex.app.data.ConfigurationRepository
import net.melnorex.app.data.NoBackupData
import net.melnorex.app.data.OnlineBackupRepository
import net.melnorex.app.data.model.AppAlert
import net.melnorex.app.sdg.ThreadSafeSDGController
import net.melnorex.app.ui.activities.AAdministrateFriend
import net.melnorex.app.ui.activities.AAdministrateFriends
import net.melnorex.app.ui.activities.ABackup
import net.melnorex.app.ui.activities.ACreateGuestAccount
import net.melnorex.app.ui.activities.AFullScreenFrameMediaViewer
import net.melnorex.app.ui.activities.AFullScreenImagePicker
import net.melnorex.app.ui.activities.AHistory
import net.melnorex.app.ui.activities.ARelogin
import net.melnorex.app.ui.activities.AResetPassword
import net.melnorex.app.ui.activities.ASubscriptionActive
import net.melnorex.app.ui.activities.AUserAccount
import net.melnorex.app.ui.activities.calendar.ACalendarMenu
import net.melnorex.app.ui.activities.calendar.ASendEventTo
import net.melnorex.app.utilities.Analytics
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.GallerySelectionManager
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.SnackbarHelper
import net.melnorex.app.utilities.UserInputValidationHelper
import net.melnorex.app.utilities.network.NetworkHelper
import net.melnorex.app.utilities.ui.TextFieldStyler

import retrofit2.Call
import retrofit2.Response

class SwitchRunnable2(
    val kind: Byte,
    val target: Any,
) : Runnable {
    override fun run() {
        // A kind without a branch does nothing.
        when (kind.toInt()) {
            4 -> {
                val activity = target as ACalendarMenu
                val binding = activity.binding
                // Assigning the selected item id marks the calendar entry as chosen in the bottom
                // navigation.
                binding.bottomNavigation.selectedItemId = R.id.nav_calendar
            }
            5 -> {
                val activity = target as ACreateGuestAccount
                val binding = activity.binding
                // No layout is passed to the validator here; the name layout is reset only when
                // the trimmed name passes.
                if (UserInputValidationHelper.validateNameLength(null, binding.nameInput.text.toString().trim())) {
                    val binding2 = activity.binding
                    TextFieldStyler.reset(binding2.nameLayout)
                }
            }
            9 -> {
                val activity = target as ARelogin
                // The dialog is shown only while the activity is neither destroyed nor finishing,
                // since it needs a live window to attach to; otherwise nothing happens and
                // progressDialog keeps its earlier value.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.progressDialog = DialogHelper.showProgressDialog(activity, R.string.arelogin_conencting_message, null)
                }
            }
            10 -> {
                val activity = target as AResetPassword
                val binding = activity.binding
                // A valid trimmed email clears the email layout's styling, while an invalid one
                // leaves it unchanged.
                if (UserInputValidationHelper.isValidEmail(binding.emailInput.text.toString().trim())) {
                    val binding2 = activity.binding
                    TextFieldStyler.reset(binding2.emailLayout)
                }
            }
            11 -> {
                val activity = target as ASendEventTo
                activity.binding.toolbar.setTitle(R.string.calendar_send_event_to_title)
            }
            12 -> {
                val activity = target as ASubscriptionActive
                activity.updateViews()
            }
            // Builds a ConfigurationFetchRunnable on the same target and runs it at once on the
            // calling thread instead of posting it.
            26 -> ConfigurationFetchRunnable(target).run()
        }
    }
}
