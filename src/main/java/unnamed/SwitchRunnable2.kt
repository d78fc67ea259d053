package unnamed

import android.os.Handler
import android.os.Looper

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.constraintlayout.helper.widget.Carousel
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.dynamicanimation.animation.AnimationHandler
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import com.facebook.AccessTokenManager
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.codeless.CodelessMatcher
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
import net.melnorex.app.ui.sendflow.PreviewFragmentViewModel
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

/**
 * One Runnable for many call sites. kind picks the branch, and target must be the type that branch
 * casts to, or the cast throws ClassCastException.
 */
class SwitchRunnable2(
    val kind: Byte,
    val target: Any,
) : Runnable {
    override fun run() {
        // Any kind outside 0..28 falls through to the last branch, so it is treated as a
        // CredentialProviderCreatePasswordController.
        when (kind.toInt()) {
            0 -> {
                // The cast only checks the type. The value posted is on PreviewFragmentViewModel
                // itself, not on target.
                target as PreviewFragmentViewModel
                PreviewFragmentViewModel.isReady.postValue(true)
            }
            1 -> {
                val activity = target as AAdministrateFriend
                // The runnable may run after the activity started closing, so the friend is shown
                // only while it is still alive.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val friend = activity.friend
                    if (friend != null) {
                        activity.showFriend(friend)
                    }
                }
            }
            2 -> {
                val activity = target as AAdministrateFriends
                activity.binding.navigation.selectedItemId = R.id.nav_friends
            }
            3 -> {
                val activity = target as ABackup
                val existingFriend = activity.friend
                // The refresh runs only for an existing friend that passes RealmObject.n3 and
                // whose state equals 7. Otherwise nothing happens.
                if (existingFriend != null && RealmObject.isValid(existingFriend) && existingFriend.getState() == 7) {
                    val onlineBackupRepository = OnlineBackupRepository.getInstance()
                    val nullUploadListener = BackupListener(1, activity)
                    onlineBackupRepository.refresh(nullUploadListener)
                }
            }
            4 -> {
                val activity = target as ACalendarMenu
                val binding = activity.binding
                binding.navigation.selectedItemId = R.id.nav_upcoming_events
            }
            5 -> {
                val activity = target as ACreateGuestAccount
                val binding = activity.binding
                // Styling is reset only once the trimmed name validates. An invalid name keeps its
                // current look.
                if (UserInputValidationHelper.validateName(null, binding.nameInput.text.toString().trim())) {
                    val binding2 = activity.binding
                    TextFieldStyler.reset(binding2.nameLayout)
                }
            }
            6 -> {
                val activity = target as AFullScreenFrameMediaViewer
                activity.hideControls()
            }
            7 -> {
                val activity = target as AFullScreenImagePicker
                val displayText = activity.binding.selectedCountText
                // The message is formatted with the current selection limit as its argument.
                val snackbarMessage = activity.getString(2131953144, GallerySelectionManager.getSelectionLimit())
                val snackbar = SnackbarHelper.makeSnackbar(activity, displayText, snackbarMessage, 0)

                snackbar.setAnchorView(activity.binding.selectedCountText)

                val buttonText = activity.getString(2131953090)
                snackbar.setAction(buttonText, FullScreenPickerClickListener(activity, 2))

                snackbar.show()
            }
            8 -> {
                val activity = target as AHistory
                activity.binding.navigation.selectedItemId = R.id.nav_history
            }
            9 -> {
                val activity = target as ARelogin
                // The progress dialog is opened only while the activity is alive. A finishing
                // activity gets no dialog.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.progressDialog = DialogHelper.showProgressDialog(activity, 2131952420, null)
                }
            }
            10 -> {
                val activity = target as AResetPassword
                val binding = activity.binding
                if (UserInputValidationHelper.isValidEmail(binding.emailInput.text.toString().trim())) {
                    val binding2 = activity.binding
                    TextFieldStyler.reset(binding2.emailLayout)
                }
            }
            11 -> {
                val activity = target as ASendEventTo
                activity.binding.toolbar.setTitle(2131951831)
            }
            12 -> {
                val activity = target as ASubscriptionActive
                activity.updateViews()
            }
            13 -> {
                val activity = target as AUserAccount
                activity.binding.contentView.c()
            }
            14 -> {
                val manager = target as AccessTokenManager
                manager.a()
            }
            15 -> {
                val mediaSource = target as AdsMediaSource
                AdsMediaSource.d(mediaSource)
            }
            16 -> {
                val analytics = target as Analytics
                // A null device name skips only the posted task. The device ID below is still
                // checked.
                val deviceName = ThreadSafeSDGController.instance.getDeviceName()
                if (deviceName != null) {
                    // The task is posted to the main looper, so it never runs on the calling
                    // thread.
                    val mainHandler = Handler(Looper.getMainLooper())
                    val task = FolderSelectRunnable(analytics, deviceName, 5)
                    mainHandler.post(task)
                }

                // Returning after the property is set keeps the null-value path below for a
                // missing device ID only.
                val storedId = NoBackupData.getInstance().getDeviceId()
                if (storedId != null) {
                    analytics.setUserProperty("DEVICE_ID", storedId)
                    return
                }

                MultiTypeDispatcher.throwIllegalArgument("Required value was null.")
            }
            17 -> {
                val handler = target as AnimationHandler
                AnimationHandler.a(handler)
            }
            18 -> {
                val flushReason = target as FlushReason
                val queue = AppEventQueue.a

                // The flush is skipped when AppEventQueue's class is in this set. Any Throwable it
                // raises is handed back with the class instead of propagating.
                if (!CrashShieldHandler.a.contains(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.d(flushReason)
                    } catch (th: Throwable) {
                        CrashShieldHandler.a(AppEventQueue::class.java, th)
                    }
                }
            }
            19 -> {
                val receiver = target as AudioCapabilitiesReceiver
                AudioCapabilitiesReceiver.a(receiver)
            }
            20 -> {
                val set = target as ListenerSet
                AudioTrackAudioOutput.b(set)
            }
            21 -> {
                val carousel = target as Carousel
                Carousel.a(carousel)
            }
            22 -> {
                val manager = target as CarouselLayoutManager
                manager.D()
            }
            23 -> {
                val matcher = target as CodelessMatcher

                // Same handling as the flush branch, keyed on CodelessMatcher's class.
                if (!CrashShieldHandler.a.contains(CodelessMatcher::class.java)) {
                    try {
                        matcher.b()
                    } catch (th: Throwable) {
                        CrashShieldHandler.a(CodelessMatcher::class.java, th)
                    }
                }
            }
            24 -> {
                val activity = target as ComponentActivity
                ComponentActivity.v(activity)
            }
            25 -> {
                val dialog = target as ComponentDialog
                ComponentDialog.a(dialog)
            }
            26 -> ConfigurationFetchRunnable(target).run()
            27 -> {
                val controller = target as CreateDigitalCredentialController
                CreateDigitalCredentialController.p(controller)
            }
            28 -> {
                val controller = target as CredentialProviderBeginSignInController
                CredentialProviderBeginSignInController.j(controller)
            }
            else -> {
                // This branch also receives every unlisted kind value, not only 29.
                val controller = target as CredentialProviderCreatePasswordController
                CredentialProviderCreatePasswordController.l(controller)
            }
        }
    }
}
