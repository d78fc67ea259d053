/*
 * Bundles a receiver object, an argument object and a one-byte variant into a Runnable whose run()
 * casts both objects to the types that variant expects and performs one action: syncing backup
 * status, refreshing an auth token, sending a remote-control message, recording connection timing,
 * or handing a result to a callback. The variant alone selects the branch, so a receiver or
 * argument of the wrong type fails with ClassCastException only when run() executes, not when the
 * task is built. Branches that block on network or database work pass their outcome to the main
 * thread through ContextCompat.getMainExecutor. Case 28 does this by building another
 * EventDispatchTask with variant 29, which has no case of its own and is handled by default.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.SignalCredentialStateResponse;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.video.SurfaceHolderFrameWriter;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.room.TransactionExecutor;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.bumptech.glide.RequestBuilder;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.protobuf.GeneratedMessageLite;
import com.obnefen.mdglib.MdgLib;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.OnlineBackupRetrofitHelper;
import net.melnorex.app.api.OutlookCalendarAuthManager;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackupResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.Token;
import net.melnorex.app.databinding.ActivityCalendarSelectFrameBinding;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.calendar.SelectFrameFragment;
import net.melnorex.app.utilities.Analytics;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PreferencesData;
import net.melnorex.app.utilities.ProfilePictureHelper;
import net.melnorex.app.utilities.ProfilePictureUpdateListener;
import net.melnorex.app.utilities.TimeLogging;
import net.melnorex.app.utilities.helpers.RealmRawPredicateBuilder;
import net.melnorex.app.utilities.sdgServerSelection.SdgServerGroupProvider;
import net.melnorex.app.utilities.sending.RetryHelper;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBRemoteManage;

import retrofit2.Response;

public final class EventDispatchTask implements Runnable {
    /**
     * Selects the branch in run(); any value without a case of its own falls to the default
     * branch.
     */
    public final byte variant;
    /**
     * Object the action is performed on or delivered to; its required type depends on variant, for
     * example an OnlineBackupRepository for 8 or a destination String for 23 and 24.
     */
    public final Object receiver;
    /**
     * Payload for the action; it may be null only where a branch checks for it, as case 8 does for
     * its ApiCallback.
     */
    public final Object argument;

    public EventDispatchTask(MediaMetricsListener mediaMetricsListener, NetworkEvent networkEvent) {
        this.variant = (byte) 2;
        this.receiver = mediaMetricsListener;
        this.argument = networkEvent;
    }

    public EventDispatchTask(MediaMetricsListener mediaMetricsListener, PlaybackErrorEvent playbackErrorEvent) {
        this.variant = (byte) 3;
        this.receiver = mediaMetricsListener;
        this.argument = playbackErrorEvent;
    }

    public EventDispatchTask(MediaMetricsListener mediaMetricsListener, TrackChangeEvent trackChangeEvent) {
        this.variant = (byte) 1;
        this.receiver = mediaMetricsListener;
        this.argument = trackChangeEvent;
    }

    /**
     * General form for the variants that have a case in run(); the caller must pass obj and obj2
     * in exactly the types that variant casts them to.
     */
    public EventDispatchTask(Object obj, Object obj2, byte variant) {
        this.variant = variant;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte variant = this.variant;
        // Passed as the connection type by cases 23 and 24 when they send their messages.
        SDGController.CONNECTION_TYPE connection_type = SDGController.CONNECTION_TYPE.ANY;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (variant) {
            // Fetches the account's backup status. Only a successful response updates the
            // preferences and the Realm data, but a non-null callback receives the response in
            // every case.
            case 8:
                OnlineBackupRepository onlineBackupRepository = (OnlineBackupRepository) obj2;
                ApiCallback apiCallback = (ApiCallback) obj;
                OnlineBackupRetrofitHelper onlineBackupRetrofitHelper = onlineBackupRepository.retrofitHelper;
                ApiResponse response = ApiHelper.executeCall(onlineBackupRetrofitHelper.retrofit, onlineBackupRetrofitHelper.api.getAccountStatus(), false);
                if (response.isSuccessful()) {
                    OnlineBackupResponse onlineBackupResponse = (OnlineBackupResponse) response.body;
                    // backups must be non-null here. Its size is the total count, while the active
                    // count below counts only entries the filter keeps: 5 backups with 3 kept
                    // stores 5 and 3.
                    UserAccountData.getInstance().putInt2("KEY_USER_SUBSCRIPTION_BACKUP_COUNT", onlineBackupResponse.backups.size());
                    UserAccountData.getInstance().putInt2("KEY_USER_SUBSCRIPTION_BACKUP_MAX_COUNT", onlineBackupResponse.maxBackupsAllowed);
                    UserAccountData.getInstance().putInt2("KEY_USER_SUBSCRIPTION_BACKUP_GRACE_PERIOD_SECONDS", onlineBackupResponse.backupGracePeriodInSeconds);
                    // Stream.count returns a long, which is narrowed to int for the preference
                    // store.
                    int count = (int) onlineBackupResponse.backups.stream().filter(new BackupFilterPredicate((byte) 10)).count();
                    UserAccountData.getInstance().putInt2("KEY_USER_SUBSCRIPTION_BACKUP_ACTIVE_COUNT", count);
                    // Opened here and released by closeRealm at the end of this block;
                    // executeTransaction runs synchronously, so the query below starts only after
                    // the transaction finishes.
                    Realm realm = RealmHelper.getInstance().openRealm();
                    realm.executeTransaction(new CallbackRouter(realm, response, (byte) 9));
                    PreferencesData preferences = UserAccountData.getInstance();
                    OnlineBackupRepository.getInstance();
                    // Backups that no other object links to
                    RealmQuery query = realm.where(CloudBackup.class);
                    // The builder's appends produce the Realm query text @links.@count == 0.
                    query.rawPredicate(new RealmRawPredicateBuilder().mRawQuery.append("@links").append(".@count == 0").toString());
                    boolean hasUnlinked = query.findFirst() != null;
                    preferences.putBoolean2("KEY_USER_SUBSCRIPTION_BACKUP_HAS_UNLINKED", hasUnlinked);
                    RealmHelper.getInstance().closeRealm(realm);
                }
                if (apiCallback != null) {
                    // Wrapped in ApiResponseDispatcher variant 2 so the callback runs on the main
                    // thread, whether or not the call succeeded.
                    ContextCompat.getMainExecutor(MainApplication.appContext).execute(new ApiResponseDispatcher(apiCallback, response, (byte) 2));
                    return;
                }
                return;
            case 10:
                ((ApiCallback) obj2).onResponse((ApiResponse) obj);
                return;
            case 11:
                // Reports a failure to list calendars; if the exception has no message, the string
                // concatenation adds the text null.
                OutlookCalendarAuthManager outlookCalendarAuthManager = (OutlookCalendarAuthManager) obj2;
                Throwable exception = (Exception) obj;
                outlookCalendarAuthManager.callback.onFailure("Failed to list calendars: " + exception.getMessage());
                return;
            case 13:
                // Downloads and stores a profile picture, then notifies the listener and schedules
                // an immediate resend. If any of the three checked exceptions is thrown, it is
                // only recorded, and neither the listener nor the resend runs.
                RequestBuilder requestBuilder = (RequestBuilder) obj2;
                ProfilePictureUpdateListener profilePictureUpdateListener = (ProfilePictureUpdateListener) obj;
                try {
                    // Lets the checked exceptions below be caught
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (TimeoutException) null;
                    }
                    ProfilePictureHelper.downloadAndSaveProfilePicture(requestBuilder);
                    profilePictureUpdateListener.onProfilePictureUpdated();
                    RetryHelper.scheduleResend(RetryHelper.WHEN.NOW);
                    return;
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    LogHelper.recordException(e);
                    return;
                }
            case 15:
                // Every new control state is stored on the controller. Connection timing is
                // reported only when a final state (connected or failed) arrives while the
                // app-start timer has a start time.
                SDGController sDGController = (SDGController) obj2;
                MdgLib.MdgControlState mdgControlState = (MdgLib.MdgControlState) obj;
                TimeLogging timeLogging = sDGController.timeLogging;
                sDGController.controlState = mdgControlState;
                MdgLib.MdgControlState failedState = MdgLib.MdgControlState.mdg_control_failed;
                MdgLib.MdgControlState connectedState = MdgLib.MdgControlState.mdg_control_connected;
                boolean isFinalState = mdgControlState == connectedState || mdgControlState == failedState;
                timeLogging.getClass();
                LogHelper.isLoggingEnabled();
                // With no start time the timer was never started, so there is nothing to measure
                // and nothing is reported.
                if (((Long) timeLogging.startTimes.get("app_start_to_sdg_connection_duration")) != null && isFinalState) {
                    timeLogging.stopTimer("app_start_to_sdg_connection_duration");
                    Analytics companion = Analytics.Companion.getInstance();
                    SdgServerGroupProvider provider = SdgServerGroupProvider.instance;
                    // Creates the shared provider on first use so that the selected group name can
                    // be read.
                    if (provider == null) {
                        provider = new SdgServerGroupProvider();
                        SdgServerGroupProvider.instance = provider;
                    }
                    String selectedGroupName = provider.selectedGroupName;
                    long elapsedTime = timeLogging.getElapsedTime("app_start_to_sdg_connection_duration");
                    // Connected reports the elapsed time with true, and failed reports the same
                    // measurement with false.
                    if (mdgControlState == connectedState) {
                        companion.reportSdgConnection(elapsedTime, selectedGroupName, true);
                        LogHelper.isLoggingEnabled();
                        return;
                    } else if (mdgControlState == failedState) {
                        companion.reportSdgConnection(elapsedTime, selectedGroupName, false);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 17:
                // Preselects the friend whose id is the argument, if the fragment's Realm has that
                // friend. It then posts a follow-up to the view whether or not a friend was found.
                SelectFrameFragment selectFrameFragment = (SelectFrameFragment) obj2;
                String str = (String) obj;
                Friend friend = FriendRepository.getFriend(selectFrameFragment.realm, str);
                if (friend != null) {
                    selectFrameFragment.selectRecipient(friend);
                }
                ActivityCalendarSelectFrameBinding activityCalendarSelectFrameBinding = selectFrameFragment.binding;
                // binding is null once the fragment's view is gone, and then nothing is posted.
                if (activityCalendarSelectFrameBinding != null) {
                    activityCalendarSelectFrameBinding.getRoot().post(new SelectFrameRunnable(selectFrameFragment, (byte) 2));
                    return;
                }
                return;
            case 23:
                // The receiver is the destination passed to sendMessage and the argument is the
                // media id; a null Long throws when it is unboxed.
                String str2 = (String) obj2;
                Long l = (Long) obj;
                ThreadSafeSDGController threadSafeController = ThreadSafeSDGController.instance;
                SDGController sDGController3 = SDGController.instance;
                sDGController3.getClass();
                // Builds and serializes a JumpToMedia protobuf that carries only the media id.
                GeneratedMessageLite.Builder newBuilder = PBRemoteManage.JumpToMedia.newBuilder();
                long longValue = l.longValue();
                ((PBRemoteManage.JumpToMedia.Builder) newBuilder).setMediaId(longValue);
                sDGController3.sendMessage(str2, 35, ((PBRemoteManage.JumpToMedia) newBuilder.build()).toByteArray(), connection_type);
                return;
            case 24:
                // Follows the same pattern as case 23, but builds a PermissionRequest that carries
                // only the permission type.
                String str3 = (String) obj2;
                PBBasic.PermissionType permissionType = (PBBasic.PermissionType) obj;
                ThreadSafeSDGController threadSafeController2 = ThreadSafeSDGController.instance;
                SDGController sDGController4 = SDGController.instance;
                sDGController4.getClass();
                GeneratedMessageLite.Builder newBuilder2 = PBBasic.PermissionRequest.newBuilder();
                ((PBBasic.PermissionRequest.Builder) newBuilder2).setType(permissionType);
                sDGController4.sendMessage(str3, 27, ((PBBasic.PermissionRequest) newBuilder2.build()).toByteArray(), connection_type);
                return;
            case 28:
                // Refreshes the access token with the given refresh token, blocking on Retrofit's
                // synchronous execute(), then posts the outcome to the main thread.
                Token token = (Token) obj2;
                UserAuthApiCallback taggedCallback3 = (UserAuthApiCallback) obj;
                AuthRepository authRepository = AuthRepository.getInstance();
                // Stored before the request, so the repository keeps this token even if the
                // refresh fails.
                authRepository.refreshToken = token;
                UserAuthApiResponse userAuthApiResponse;
                try {
                    Response execute = authRepository.userUnauthorizedApi.refreshToken("melnorex-app", "refresh_token", token.value).execute();
                    // There are three outcomes: success saves the new tokens and gives a default
                    // response, an HTTP error gives its status code (401 gives
                    // UserAuthApiResponse(401)), and an IOException gives code -1.
                    if (execute.raw().isSuccessful()) {
                        authRepository.saveTokens(execute);
                        userAuthApiResponse = new UserAuthApiResponse();
                    } else {
                        userAuthApiResponse = new UserAuthApiResponse(execute.raw().code());
                    }
                } catch (IOException e2) {
                    LogHelper.logStackTrace(e2);
                    userAuthApiResponse = new UserAuthApiResponse(-1);
                }
                // Variant 29 has no case, so the posted task takes the default branch and calls
                // the callback with this response.
                ContextCompat.getMainExecutor(MainApplication.appContext).execute(new EventDispatchTask(taggedCallback3, userAuthApiResponse, (byte) 29));
                return;
            default:
                ((UserAuthApiCallback) obj2).onResponse((UserAuthApiResponse) obj);
                return;
        }
    }
}
