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
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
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
import com.dornetia.sdk.billing.ConsumePurchaseUseCase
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
class BoundActionListener(val tag: Byte, val target: Any?) : ApiCallback, CalendarAdapter.OnCalendarClickListener, PopupMenu.OnDismissListener, OnApplyWindowInsetsListener, Realm.Transaction, ActivityResultCallback<Any?>, UserAuthApiCallback, PurchasesResponseListener, AudioCapabilitiesReceiver.Listener, RankingDataComparator.InvalidationListener, OnSuccessListener<Any?>,
    AccessibilityViewCommand, ByteArrayDataSource.UriResolver, ObjectConstructor<Any?>, ConsumeResponseListener, Deferred.DeferredHandler<Any?>, ComponentFactory<Any?>, Continuation<Any?, Any?> {
    /**
     * Tags 0, 1, 2, 4 and 12 have their own branches, and every other tag falls to the fragment
     * branch. A target whose type does not match its tag's cast throws ClassCastException.
     */
    override fun onResponse(response: ApiResponse) {
        when (tag) {
            0.toByte() -> {
                val activity = target as AAdministrateFriendsBase

                if (!response.isSuccess()) {
                    val statusCode = response.statusCode

                    // When the device is online, the error dialog carries the status code.
                    // Offline, a plain dialog is shown without it.
                    if (NetworkHelper.isConnected()) {
                        DialogHelper.showErrorDialog(activity, null, 2131951721, 2131951714, statusCode, true)
                    } else {
                        DialogHelper.showDialog(activity, 2131951721, 2131952193)
                    }
                }
            }
            1.toByte() -> {
                val backup = target as ABackup

                val handler = backup.handler

                // At most one refresh is pending at a time. A response that arrives while a
                // delayed message with what 0 is queued adds nothing, so repeated responses within
                // the 5000 ms window never stack refreshes.
                if (!handler.hasMessages(0)) {
                    val message = Message.obtain(handler, backup.refreshRunnable)
                    // The explicit what of 0 ties this message to the hasMessages(0) check above.
                    message.what = 0
                    handler.sendMessageDelayed(message, 5000L)
                }
            }
            2.toByte() -> {
                val activity = target as ABackupList

                // The response is acted on only while the screen is resumed. An empty backup list
                // then leaves the screen, while a null data payload leaves it open.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val data = response.data

                    if (data != null && (data as OnlineBackupResponse).backups.isEmpty()) {
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            4.toByte() -> {
                val activity = target as ADeleteAccount

                val progressDialog = activity.progressDialog
                // The dialog is dismissed only when one exists and is showing.
                if (progressDialog != null && progressDialog.isShowing) {
                    activity.progressDialog?.dismiss()
                }

                if (response.isSuccess()) {
                    val userRepository = UserRepository.getInstance()

                    // The task is submitted before the activity finishes, so it does not depend on
                    // this screen staying alive.
                    UserRepository.submit(SdgControllerTask(userRepository))
                    activity.finish()
                } else {
                    val statusCode = response.statusCode

                    if (NetworkHelper.isConnected()) {
                        DialogHelper.showErrorDialog(activity, null, 2131952187, 2131952186, statusCode, true)
                    } else {
                        DialogHelper.showDialog(activity, 2131952187, 2131952193)
                    }
                }
            }
            12.toByte() -> {
                val activity = target as AVerifyEmail
                // Dismissal is skipped once the activity is finishing or destroyed, but the result
                // handling below still runs.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.progressDialog?.dismiss()
                }
                if (response.isSuccess()) {
                    SnackbarHelper.make(activity, activity.binding.rootView, activity.getString(2131953096), 0).show()
                }
                else {
                    val statusCode = response.statusCode
                    if (NetworkHelper.isConnected()) {
                        DialogHelper.showErrorDialog(activity, null, 2131952198, 2131952197, statusCode, true)
                    } else {
                        DialogHelper.showDialog(activity, 2131952198, 2131952193)
                    }
                }
            }
            else -> {
                val fragment = target as BackupRestoreWaitFragment

                if (response.isSuccess()) {
                    fragment.onRequestSucceeded()
                } else {
                    fragment.onRequestFailed()
                }
            }
        }
    }

    override fun onResponse(response: UserAuthApiResponse) {
        val activity = target as ASessionRestore

        if (response.isSuccess()) {
            activity.goToGallery()
            return
        }

        val statusCode = response.statusCode
        // A 400 is treated as final: the stored session bytes are deleted and the restore check is
        // marked done, so it is not tried again. Any other failure leaves that flag untouched so
        // the next launch can retry. Both outcomes, like success, end in the gallery.
        if (statusCode == 400) {
            BlockStoreHelper.deleteSessionBytes()
            NoBackupData.getInstance().putBoolean("KEY_HAS_CHECKED_BLOCK_STORE_RESTORE", true)
        } else {
            LogHelper.logWarning("ASessionRestore", "Session restore failed transiently ($statusCode) - will retry on next launch")
        }
        activity.goToGallery()
    }

    /**
     * Runs inside the caller's Realm transaction. The delivery is flagged and the cleanup runs
     * within that same transaction.
     */
    override fun execute(realm: Realm) {
        when (tag) {
            7.toByte() -> {
                val item = target as AHistoryEventItem

                item.delivery.setDeleted(true)
                RealmCleanupHelper.cleanUp(realm)
            }
            else -> {
                val item = target as AHistoryItem
                item.delivery.setDeleted(true)
                RealmCleanupHelper.cleanUp(realm)
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        val activity: Activity = target as ASubscriptionActive

        // The UI update is posted only when billingResult.a is 0. The purchases list is not read
        // here.
        if (billingResult.a == 0) {
            activity.runOnUiThread(SwitchRunnable2(12, activity))
        }
    }

    override fun onAudioCapabilitiesChanged(capabilities: AudioCapabilities) {
        val provider = target as AudioTrackAudioOutputProvider

        provider.onAudioCapabilitiesChanged(capabilities)
    }

    override fun onRankingDataComparatorInvalidated() {
        val preloadManager = target as BasePreloadManager

        preloadManager.invalidate()
    }

    /**
     * Tags 16 and 25 to 28 have their own branches, and every other tag uses the create-password
     * controller.
     */
    override fun onSuccess(result: Any?) {
        when (tag) {
            16.toByte() -> {
                val callback = target as SuccessCallback
                callback.invoke(result)
            }
            25.toByte() -> {
                CreateDigitalCredentialController.d(target as CredentialCallback, result)
            }
            26.toByte() -> {
                CreatePasswordCredentialController.m(target as CredentialCallback, result)
            }
            27.toByte() -> {
                CreatePublicKeyCredentialController.u(target as PublicKeyCredentialCallback, result)
            }
            28.toByte() -> {
                CredentialProviderBeginSignInController.r(target as CredentialCallback, result)
            }
            else -> {
                CredentialProviderCreatePasswordController.f(target as CredentialCallback, result)
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val handleView = target as BottomSheetDragHandleView

        return handleView.a()
    }

    override fun resolve(uri: Uri): ByteArray {
        val data = target as ByteArray

        return ByteArrayDataSource.b(data, uri)
    }

    /**
     * Tag 19 builds through a no-argument Constructor. Every other tag allocates through
     * UnsafeAllocator without running any constructor.
     */
    override fun construct(): Any? {
        var instance: Any? = null
        when (tag) {
            19.toByte() -> {
                val constructor = target as Constructor<*>

                try {
                    instance = constructor.newInstance()
                } catch (e: InstantiationException) {
                    // InstantiationException is wrapped directly. An InvocationTargetException
                    // passes on its cause, so the error raised inside the constructor is the one
                    // reported.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    ErrorHelper.fail("Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    ErrorHelper.fail("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
                return instance
            }
            else -> {
                val type = target as Class<*>

                try {
                    instance = UnsafeAllocator.a.a(type)
                } catch (e: Exception) {
                    ErrorHelper.fail(StringHelper.concat(type, "Unable to create instance of ", ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."), e)
                }
                return instance
            }
        }
    }

    override fun onClick(calendar: Calendar) {
        val activity = target as ACalendarOverview

        val peerId = activity.peerId
        val calendarId = calendar.id
        val intent = Intent(activity, ACalendarDetails::class.java).putExtra("EXTRA_PEER_ID", peerId).putExtra("EXTRA_CALENDAR_ID", calendarId)

        activity.startActivity(intent)
    }

    override fun onDismiss(menu: PopupMenu) {
        val activity = target as AFrameMediaGallery
        val hasActiveFilter = activity.hasActiveFilter
        val showingAll = activity.showingAll

        activity.binding.filterButton.isSelected = hasActiveFilter || !showingAll
    }

    override fun onApplyWindowInsets(view: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val viewer = target as AFullScreenFrameMediaViewer
        val insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        val isNavigationVisible = insetsCompat.isVisible(WindowInsetsCompat.Type.navigationBars())
        val isStatusVisible = insetsCompat.isVisible(WindowInsetsCompat.Type.statusBars())
        // Fullscreen means both the navigation bar and the status bar are hidden. If either is
        // visible, the bars stay shown.
        viewer.isFullscreen = !isNavigationVisible && !isStatusVisible

        // The top bar margins follow the system bar insets, so it clears the status bar and any
        // side insets.
        val params = viewer.binding.topBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.top
        params.leftMargin = insets.left
        params.rightMargin = insets.right
        viewer.binding.topBar.layoutParams = params
        viewer.binding.topBar.visibility = if (viewer.isFullscreen) View.GONE else View.VISIBLE
        viewer.binding.topBarBackground.visibility = if (viewer.isFullscreen) View.GONE else View.VISIBLE
        viewer.binding.bottomBar.rootView.setPadding(insets.left, 0, insets.right, insets.bottom)
        // INVISIBLE rather than GONE keeps the bottom bar's layout space while it is hidden.
        viewer.binding.bottomBar.rootView.visibility = if (viewer.isFullscreen) View.INVISIBLE else View.VISIBLE

        val captionParams = viewer.binding.captionContainer.layoutParams as ViewGroup.MarginLayoutParams
        val defaultMargin = viewer.getResources().getDimension(2131165394).toInt()
        // Side margins are the dimension resource plus the inset. A 16 px base and a 48 px left
        // inset give a 64 px left margin.
        captionParams.leftMargin = defaultMargin + insets.left
        captionParams.rightMargin = defaultMargin + insets.right
        viewer.binding.captionContainer.layoutParams = captionParams
        viewer.binding.viewPager.setBackgroundResource(if (viewer.isFullscreen) 2131099812 else 2131099811)

        val adapter = viewer.adapter
        val pager = viewer.binding.viewPager
        val fullscreen = viewer.isFullscreen
        val previous = adapter.isFullscreen
        // The adapter's flag is updated before the comparison result is used, so the adapter
        // already holds the new state when the pages fade.
        adapter.isFullscreen = fullscreen
        // Fade the per-page overlay view only when the fullscreen state actually changed
        if (previous != fullscreen) {
            var i = 0
            // Only pages currently attached to the pager are animated. A page without the overlay
            // view is skipped.
            while (i < pager.childCount) {
                val overlay = pager.getChildAt(i).findViewById<View>(2131362352)
                if (overlay != null) {
                    overlay.animate().alpha((if (fullscreen) 0.0 else 1.0).toFloat()).setDuration(300).start()
                }
                i++
            }
        }
        viewer.binding.captionContainer.alpha = if (viewer.isFullscreen) 0.0f else 1.0f
        val cutout = insetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout())
        val padding = viewer.binding.overlay.paddingLeft
        // The extra top padding for the cutout applies only in fullscreen. With 24 px padding and
        // an 80 px cutout top, the top padding becomes 104 px.
        viewer.binding.overlay.setPadding(padding, padding + (if (viewer.isFullscreen) cutout.top else 0), padding, padding)

        // The insets are returned unchanged, so this listener does not consume them.
        return insetsCompat
    }

    override fun onActivityResult(result: Any?) {
        val activity: Activity = target as ASendEventTo
        val activityResult = result as ActivityResult

        // Only a result code of 1 closes this screen; any other result leaves it open.
        if (activityResult.resultCode == 1) {
            activity.finish()
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val useCase = target as ConsumePurchaseUseCase

        ConsumePurchaseUseCase.b(useCase, billingResult, purchaseToken)
    }

    /**
     * The finished task is ignored. The continuation's result is the Task returned by the
     * callable, and an exception thrown by call propagates to the caller.
     */
    override fun then(task: Task<Any?>): Any? {
        val callable = target as Callable<*>
        return callable.call() as Task<*>?
    }

    /**
     * When the deferred native component becomes available, it is stored into the proxy's b field.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy

        Logger.a.a(3)
        // The value from provider.get() is cast to CrashlyticsNativeComponent; any other type
        // throws ClassCastException.
        proxy.b.set(provider.get() as CrashlyticsNativeComponent)
    }

    /**
     * Builds the Crashlytics component from its container dependencies. The three executors are
     * looked up with the keys held in the registrar's a, b and c fields.
     */
    override fun create(container: ComponentContainer): Any? {
        val registrar = target as CrashlyticsRegistrar

        val startTime = System.currentTimeMillis()

        val firebaseApp = (container.a(FirebaseApp::class.java)) as FirebaseApp
        val firebaseInstallationsApi = (container.a(FirebaseInstallationsApi::class.java)) as FirebaseInstallationsApi
        val crashlyticsNativeComponent = container.i(CrashlyticsNativeComponent::class.java) as Deferred<CrashlyticsNativeComponent>
        val analyticsConnector = container.i(AnalyticsConnector::class.java) as Deferred<AnalyticsConnector>
        val remoteConfigInterop = container.i(FirebaseRemoteConfigInterop::class.java) as Deferred<FirebaseRemoteConfigInterop>
        val backgroundExecutorService = (container.e(registrar.a)) as ExecutorService
        val blockingExecutorService = (container.e(registrar.b)) as ExecutorService
        val lightweightExecutorService = (container.e(registrar.c)) as ExecutorService

        firebaseApp.a()
        val context = firebaseApp.a
        val packageName = context.getPackageName()
        val logger = Logger.a

        logger.a(4)

        val workers = CrashlyticsWorkers(backgroundExecutorService, blockingExecutorService)

        val fileStore = FileStore(context)

        val dataCollectionArbiter = DataCollectionArbiter(firebaseApp)
        val idManager = IdManager(context, packageName, firebaseInstallationsApi, dataCollectionArbiter)

        val nativeComponentDeferredProxy = CrashlyticsNativeComponentDeferredProxy(crashlyticsNativeComponent)

        val analyticsConnectorDeferredProxy = AnalyticsDeferredProxy(analyticsConnector)

        val sessionsSubscriber = CrashlyticsAppQualitySessionsSubscriber(dataCollectionArbiter, fileStore)
        // The sessions subscriber is registered before CrashlyticsCore is built, and the same
        // subscriber instance is passed into the core.
        FirebaseSessionsDependencies.d(sessionsSubscriber)

        val remoteConfigDeferredProxy = RemoteConfigDeferredProxy(remoteConfigInterop)

        val core = CrashlyticsCore(firebaseApp, idManager, nativeComponentDeferredProxy, dataCollectionArbiter, CrashlyticsBreadcrumbBridge(analyticsConnectorDeferredProxy), CrashlyticsBreadcrumbBridge(analyticsConnectorDeferredProxy), fileStore, sessionsSubscriber, remoteConfigDeferredProxy, workers)

        firebaseApp.a()
        val firebaseOptions = firebaseApp.c
        val googleAppId = firebaseOptions.b

        // A result of 0 is treated as "no such resource", so the second resource name is only a
        // fallback when the first is absent.
        var mappingFileId = CommonUtils.f(context, "com.google.firebase.crashlytics.mapping_file_id", "string")

        if (mappingFileId == 0) {
            mappingFileId = CommonUtils.f(context, "com.crashlytics.android.build_id", "string")
        }

        var mappingFileIdValue: String? = null

        if (mappingFileId != 0) {
            mappingFileIdValue = context.getResources().getString(mappingFileId)
        }

        val buildIdInfoList = arrayListOf<BuildIdInfo>()

        val libsId = CommonUtils.f(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
        val abisId = CommonUtils.f(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
        val idsId = CommonUtils.f(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")

        // Build ids are collected only when all three arrays exist and their lengths agree. With
        // lengths 3, 3 and 2, for example, the list stays empty rather than pairing mismatched
        // entries.
        if (libsId != 0 && abisId != 0 && idsId != 0) {
            val libs = context.getResources().getStringArray(libsId)
            val abis = context.getResources().getStringArray(abisId)
            val ids = context.getResources().getStringArray(idsId)

            if (libs.size == ids.size && abis.size == ids.size) {
                var i = 0
                while (i < ids.size) {
                    buildIdInfoList.add(BuildIdInfo(libs[i], abis[i], ids[i]))
                    i++
                }
            } else {
                String.format("Lengths did not match: %d %d %d", libs.size, abis.size, ids.size)
                logger.a(3)
            }
        } else {
            String.format("Could not find resources: %d %d %d", libsId, abisId, idsId)
            logger.a(3)
        }

        logger.a(3)

        for (buildIdInfo in buildIdInfoList) {
            val buildId = buildIdInfo.a

            logger.a(3)
        }

        val developmentPlatformProvider = DevelopmentPlatformProvider(context)

        // If the package info lookup throws NameNotFoundException, the block yields null and
        // create returns null instead of a FirebaseCrashlytics instance.
        val firebaseCrashlytics: FirebaseCrashlytics? = run {
            val data = try {
                AppData.a(context, idManager, googleAppId, mappingFileIdValue, buildIdInfoList, developmentPlatformProvider)
            } catch (e: PackageManager.NameNotFoundException) {
                logger.b("Error retrieving app package info.", e)

                return@run null
            }

            logger.a(2)

            val settingsController = SettingsController.a(context, googleAppId, idManager, HttpRequestFactory(), data.f, data.g, fileStore, dataCollectionArbiter)

            settingsController.e(workers).e(lightweightExecutorService, MultiModeHandler(3))

            // The settings runnable is posted only when core.f returns true for this data and
            // controller.
            if (core.f(data, settingsController)) {
                core.p.a.a(CrashlyticsSettingsRunnable(core, settingsController, 0))
            }

            FirebaseCrashlytics(core)
        }

        val initializationDuration = System.currentTimeMillis() - startTime

        // Only an initialization that takes longer than 16 ms reaches this extra log call.
        if (initializationDuration > 16L) {
            logger.a(3)
        }

        return firebaseCrashlytics
    }
}
