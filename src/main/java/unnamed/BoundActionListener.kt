/*
 * Routes callbacks from API calls, Realm transactions, billing queries, activity results, media
 * data sources and task chains into one object, so each call site needs only a tag and a receiver
 * rather than its own listener class. Callbacks that serve several call sites, such as the API
 * response and the Realm transaction, branch on tag and cast target to the activity they expect.
 * The others ignore the tag and cast target directly. Most branches only forward to the receiver:
 * they show dialogs, finish or start activities, post handler messages or run UI work.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.lifecycle.Lifecycle
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.RankingDataComparator
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.AppData
import com.google.firebase.crashlytics.internal.common.BuildIdInfo
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter
import com.google.firebase.crashlytics.internal.common.IdManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import io.realm.Realm
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import net.melnorex.app.api.ApiCallback
import net.melnorex.app.api.model.ApiResponse
import net.melnorex.app.api.model.OnlineBackupResponse
import net.melnorex.app.api.model.UserAuthApiResponse
import net.melnorex.app.api.userauth.UserAuthApiCallback
import net.melnorex.app.R
import net.melnorex.app.data.NoBackupData
import net.melnorex.app.data.UserRepository
import net.melnorex.app.data.helper.RealmCleanupHelper
import net.melnorex.app.data.model.Calendar
import net.melnorex.app.ui.activities.AAdministrateFriendsBase
import net.melnorex.app.ui.activities.ABackup
import net.melnorex.app.ui.activities.ABackupList
import net.melnorex.app.ui.activities.ADeleteAccount
import net.melnorex.app.ui.activities.AFrameMediaGallery
import net.melnorex.app.ui.activities.AFullScreenFrameMediaViewer
import net.melnorex.app.ui.activities.AHistoryEventItem
import net.melnorex.app.ui.activities.AHistoryItem
import net.melnorex.app.ui.activities.ASessionRestore
import net.melnorex.app.ui.activities.ASubscriptionActive
import net.melnorex.app.ui.activities.AVerifyEmail
import net.melnorex.app.ui.activities.calendar.ACalendarDetails
import net.melnorex.app.ui.activities.calendar.ACalendarOverview
import net.melnorex.app.ui.activities.calendar.ASendEventTo
import net.melnorex.app.ui.activities.calendar.CalendarAdapter
import net.melnorex.app.ui.fragments.BackupRestoreWaitFragment
import net.melnorex.app.utilities.BlockStoreHelper
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.SnackbarHelper
import net.melnorex.app.utilities.network.NetworkHelper

/**
 * Shared callback object for many listener interfaces. [target] is the bound receiver;
 * [tag] picks the behavior where one interface serves several call sites.
 */
class BoundActionListener(val tag: Byte, val target: Any?) : ApiCallback<Any?>, CalendarAdapter.OnCalendarClickListener, Realm.Transaction, ActivityResultCallback<Any?>, UserAuthApiCallback, PurchasesResponseListener,
    ByteArrayDataSource.UriResolver, Continuation<Any?, Any?> {
    /**
     * Tags 0, 1, 2 and 4 have their own branches, and every other tag does nothing with the
     * response. A target whose type does not match its tag's cast throws ClassCastException.
     */
    override fun onResponse(response: ApiResponse<Any?>) {
        when (tag) {
            0.toByte() -> {
                val activity = target as AAdministrateFriendsBase

                // Tag 0 reacts only to a failed response; a successful one leaves the screen
                // unchanged.
                if (!response.isSuccess()) {
                    val statusCode = response.code

                    // Connectivity decides the dialog: connected, a status such as 500 appears in
                    // the error dialog; offline, a fixed message appears and the status code is
                    // not shown.
                    if (NetworkHelper.isNetworkConnected()) {
                        DialogHelper.showErrorDialog(activity, null, R.string.backup_restore_action, R.string.backup_request_failed_message, statusCode, true)
                    } else {
                        DialogHelper.showDialog(activity, R.string.backup_restore_action, R.string.signup_offline_message)
                    }
                }
            }
            1.toByte() -> {
                val backup = target as ABackup

                val handler = backup.handler

                // The guard keeps at most one pending message with what 0, so responses arriving
                // inside the 5-second delay do not stack; two responses one second apart yield a
                // single dispatch five seconds after the first.
                if (!handler.hasMessages(0)) {
                    // Passing backup.listener as the message's callback makes the handler run that
                    // Runnable on dispatch instead of routing the message to handleMessage.
                    val message = Message.obtain(handler, backup.listener)
                    message.what = 0
                    handler.sendMessageDelayed(message, 5000L)
                }
            }
            2.toByte() -> {
                val activity = target as ABackupList

                // A response that arrives while the screen is paused or stopped is dropped, so the
                // back press cannot fire from the background.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val data = response.data

                    // Null data does nothing; non-null data is cast to OnlineBackupResponse, and
                    // only an empty backup list closes the screen through the back dispatcher.
                    if (data != null && (data as OnlineBackupResponse).backups.isEmpty()) {
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            4.toByte() -> {
                val activity = target as ADeleteAccount

                val progressDialog = activity.progressDialog
                // The dialog is dismissed before the outcome is checked, so it closes on both the
                // success and the failure path.
                if (progressDialog != null && progressDialog.isShowing) {
                    activity.progressDialog?.dismiss()
                }

                if (response.isSuccess()) {
                    val userRepository = UserRepository.instance

                    // On success the task is queued on the API thread and the activity finishes at
                    // once, without waiting for that task to run.
                    UserRepository.runOnApiThread(SdgControllerTask(userRepository))
                    activity.finish()
                } else {
                    val statusCode = response.code

                    if (NetworkHelper.isNetworkConnected()) {
                        DialogHelper.showErrorDialog(activity, null, R.string.delete_account_failed, R.string.delete_account_failed_message, statusCode, true)
                    } else {
                        DialogHelper.showDialog(activity, R.string.delete_account_failed, R.string.signup_offline_message)
                    }
                }
            }
        }
    }

    /**
     * Both success and failure end in goToGallery; the status code only decides what is cleaned up
     * before that.
     */
    override fun onResponse(response: UserAuthApiResponse) {
        val activity = target as ASessionRestore

        if (response.isSuccess()) {
            activity.goToGallery()
            return
        }

        val statusCode = response.code
        // Only status 400 deletes the stored session bytes and sets the block-store check flag;
        // any other failure code, for example 503, leaves both untouched and only logs a warning.
        if (statusCode == 400) {
            BlockStoreHelper.deleteSessionBytes()
            NoBackupData.getInstance().putBoolean("KEY_HAS_CHECKED_BLOCK_STORE_RESTORE", true)
        } else {
            LogHelper.logWarning("ASessionRestore", "Session restore failed transiently ($statusCode) - will retry on next launch")
        }
        activity.goToGallery()
    }

    /**
     * Runs inside a Realm write transaction: tag 7 expects an AHistoryEventItem and every other
     * tag an AHistoryItem, and both paths mark the delivery trashed.
     */
    override fun execute(realm: Realm) {
        when (tag) {
            7.toByte() -> {
                val item = target as AHistoryEventItem

                item.delivery.setTrashed(true)
                // Cleanup runs in the same transaction after the flag is set, so both changes
                // commit or fail together.
                RealmCleanupHelper.cleanUp(realm)
            }
            else -> {
                val item = target as AHistoryItem
                item.delivery.setTrashed(true)
                RealmCleanupHelper.cleanUp(realm)
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // The cast runs before the response code is checked, so a wrong target throws even for a
        // failed query.
        val activity: Activity = target as ASubscriptionActive

        // The UI update is posted only when the response code is 0. The purchases list is not read
        // here.
        if (billingResult.responseCode == 0) {
            activity.runOnUiThread(SwitchRunnable2(12, activity))
        }
    }

    /**
     * The uri is ignored: every uri resolves to the bound array itself, returned without a copy,
     * so later changes to that array show through.
     */
    override fun resolve(uri: Uri): ByteArray {
        val data = target as ByteArray

        return data
    }

    override fun onCalendarClicked(calendar: Calendar) {
        val activity = target as ACalendarOverview

        val peerId = activity.peerId
        // The id is widened to Long, so the extra is stored as a long, and the receiving screen
        // must read it as a long to find it.
        val calendarId = calendar.calendarId.toLong()
        val intent = Intent(activity, ACalendarDetails::class.java).putExtra("EXTRA_PEER_ID", peerId).putExtra("EXTRA_CALENDAR_ID", calendarId)

        activity.startActivity(intent)
    }

    override fun onActivityResult(result: Any?) {
        val activity: Activity = target as ASendEventTo
        val activityResult = result as ActivityResult

        // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK (-1); a canceled (0) or OK
        // result leaves the activity open.
        if (activityResult.resultCode == 1) {
            activity.finish()
        }
    }

    /**
     * The previous task's result is ignored: the continuation calls the bound Callable and returns
     * what it produced as the next Task in the chain.
     */
    override fun then(task: Task<Any?>): Any? {
        val callable = target as Callable<*>
        // A null return passes through; a non-null value that is not a Task throws
        // ClassCastException inside the continuation, so the chained task fails.
        return callable.call() as Task<*>?
    }
}
