/*
 * Bundles many unrelated deferred tasks in one Runnable and picks one by a kind byte fixed at
 * construction. The tasks touch app singletons: the frame subscription repository, the retry
 * scheduler and the peer connections. Others touch Firebase installations and messaging, and the
 * Facebook SDK's app event, purchase, model, metadata and session state. Most SDK tasks first
 * check the set CrashShieldHandler.a and skip their work when the owning class is in it; otherwise
 * they catch any Throwable and pass it to CrashShieldHandler.a with that class. Each run performs
 * one task and returns; kinds without a case, whether negative or above 28, run the default peer
 * notification.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventCollection;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.aam.MetadataRule;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker;
import com.facebook.appevents.iap.InAppPurchaseEventManager;
import com.facebook.appevents.iap.InAppPurchaseManager;
import com.facebook.appevents.integrity.IntegrityManager;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SourceApplicationInfo;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obnefen.mdglib.MdgLib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.FrameSubscriptionRepository;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.SDGMessageHandler;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.ASubscriptionActive;
import net.melnorex.app.ui.activities.ASubscriptionWelcome;
import net.melnorex.app.ui.activities.calendar.ACreateEvent;
import net.melnorex.app.ui.activities.calendar.APreviewEvent;
import net.melnorex.app.ui.activities.premium.AManagePremiumFrames;
import net.melnorex.app.ui.sendflow.AAdjustVideo;
import net.melnorex.app.utilities.sending.RetryHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several small deferred tasks, selected by {@link #kind}.
 */
public final class UsernameSavedEvent
        implements Runnable {
    /**
     * Selects the task in run and never changes after construction.
     */
    public final byte kind;

    /**
     * This constructor ignores its argument and selects kind 17, the Firebase installations and
     * messaging task.
     */
    public UsernameSavedEvent(MainApplication application) {
        kind = 17;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        switch (kind) {
            default: {
                ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
                // Passes each peer connection's b to notifyPeer, in HashSet iteration order with
                // no fixed ordering; the cast assumes SDGController.instance.connections really is
                // a HashSet.
                for (MdgLib.MdgPeerConnection connection : (HashSet<MdgLib.MdgPeerConnection>) SDGController.instance.connections) {
                    SDGMessageHandler.getInstance().notifyPeer(connection.b);
                }
                return;
            }
            case 28: {
                SuggestedEventsManager manager = SuggestedEventsManager.a;
                // The whole task is skipped while SuggestedEventsManager is in the crash-shield
                // set.
                if (!CrashShieldHandler.a.contains(SuggestedEventsManager.class)) {
                    try {
                        AtomicBoolean initialized = SuggestedEventsManager.b;
                        // The flag is set before calling SuggestedEventsManager.a.b(), so later
                        // runs that see it set do nothing.
                        if (!initialized.get()) {
                            initialized.set(true);
                            SuggestedEventsManager.a.b();
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(SuggestedEventsManager.class, throwable);
                    }
                }
                return;
            }
            case 27:
                MainApplication.refresh(true);
                return;
            case 26:
                RetryHelper.schedule(RetryHelper.WHEN.NOW);
                return;
            case 25: {
                // The getInstance result is discarded; only the static refresh uses the
                // repository. Kinds 2, 3, 6, 18 and 25 all end in this same pair of calls.
                FrameSubscriptionRepository.getInstance();
                FrameSubscriptionRepository.refresh();
                return;
            }
            case 24: {
                // updating is reset to false in the finally block whether or not an entry's
                // refresh throws.
                AtomicBoolean updating = NativeProtocol.c;
                if (!CrashShieldHandler.a.contains(NativeProtocol.class)) {
                    try {
                        try {
                            ArrayList appInfos = NativeProtocol.b;
                            int size = appInfos.size();
                            // Calls a(true) on each NativeAppInfo in NativeProtocol.b in list
                            // order; size is read once, before the loop.
                            for (int index = 0; index < size; index++) {
                                ((NativeProtocol.NativeAppInfo) appInfos.get(index)).a(true);
                            }
                        } finally {
                            updating.set(false);
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(NativeProtocol.class, throwable);
                    }
                }
                return;
            }
            case 23: {
                ModelManager manager = ModelManager.a;
                Set crashing = CrashShieldHandler.a;
                if (!crashing.contains(ModelManager.class)) {
                    try {
                        // IntegrityManager has its own shield check inside ModelManager's, so a
                        // shielded IntegrityManager is skipped even when ModelManager is not.
                        // IntegrityManager.b is set to true before c receives the gatekeeper
                        // result for FBSDKFeatureIntegritySample with default false.
                        if (!crashing.contains(IntegrityManager.class)) {
                            try {
                                IntegrityManager.b = true;
                                IntegrityManager.c = FetchedAppGateKeepersManager.b("FBSDKFeatureIntegritySample",
                                        FacebookSdk.b(), false);
                            } catch (Throwable throwable) {
                                CrashShieldHandler.a(IntegrityManager.class, throwable);
                            }
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(ModelManager.class, throwable);
                    }
                }
                return;
            }
            case 22: {
                ModelManager manager = ModelManager.a;
                if (!CrashShieldHandler.a.contains(ModelManager.class)) {
                    try {
                        // Runs under ModelManager's shield rather than SuggestedEventsManager's,
                        // so only ModelManager's membership is checked.
                        SuggestedEventsManager.a();
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(ModelManager.class, throwable);
                    }
                }
                return;
            }
            case 21: {
                ModelManager manager = ModelManager.a;
                Set crashing = CrashShieldHandler.a;
                if (!crashing.contains(ModelManager.class)) {
                    try {
                        // Cached models and their fetch time share the preference file
                        // com.facebook.internal.MODEL_STORE; mode 0 is Context.MODE_PRIVATE.
                        SharedPreferences preferences = FacebookSdk.a()
                                .getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                        String cachedModels = preferences.getString("models", null);
                        JSONObject models;
                        if (cachedModels != null && cachedModels.length() != 0) {
                            // A corrupt cached string makes this constructor throw JSONException.
                            // The catch for Exception below swallows it silently, so the task ends
                            // with no fetch and no model update.
                            models = new JSONObject(cachedModels);
                        } else {
                            // A missing or empty cache gives an empty object, which fails the
                            // length check below and forces a fresh request.
                            models = new JSONObject();
                        }
                        long requestTimestamp = preferences.getLong("model_request_timestamp", 0L);
                        useCached: {
                            // The cache is reused only when the ModelRequest feature is on, the
                            // cache is non-empty, the manager is not shielded and a timestamp was
                            // saved. Otherwise it falls through to a fetch.
                            if (FeatureManager.b(FeatureManager.Feature.ModelRequest) && models.length() != 0
                                    && !crashing.contains(manager) && requestTimestamp != 0L) {
                                try {
                                    // cached models are reused for three days
                                    if (System.currentTimeMillis() - requestTimestamp < 259200000L) {
                                        // 259200000 ms is 3 × 86400000. For example, a timestamp
                                        // saved 2 days ago (172800000 ms) breaks out here,
                                        // skipping the fetch and the save and going straight to
                                        // manager.a(models).
                                        break useCached;
                                    }
                                } catch (Throwable throwable) {
                                    CrashShieldHandler.a(manager, throwable);
                                }
                            }
                            // A null fetch result ends the task, leaving the stored cache and
                            // timestamp untouched.
                            models = manager.c();
                            if (models == null) {
                                return;
                            }
                            // A successful fetch overwrites the cached string and stamps the
                            // current time, which restarts the three-day window.
                            preferences.edit().putString("models", models.toString())
                                    .putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                        }
                        // The cached and freshly fetched paths both end here: models goes to
                        // manager.a, then manager.b runs.
                        manager.a(models);
                        manager.b();
                    } catch (Exception exception) {
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(ModelManager.class, throwable);
                    }
                }
                return;
            }
            case 20: {
                Set crashing = CrashShieldHandler.a;
                if (!crashing.contains(MetadataIndexer.class)) {
                    try {
                        AttributionIdentifiers identifiers = AttributionIdentifiers.Companion.a(FacebookSdk.a());
                        // Rules are loaded only when no attribution identifiers exist or
                        // identifiers.e is false; otherwise MetadataIndexer.b is left as it was.
                        if (identifiers == null || !identifiers.e) {
                            MetadataIndexer indexer = MetadataIndexer.a;
                            if (!crashing.contains(indexer)) {
                                try {
                                    // Settings come from FetchedAppSettingsManager.k with false. A
                                    // null settings object or a null j field skips rule loading
                                    // but still reaches the flag below.
                                    FetchedAppSettings settings = FetchedAppSettingsManager.k(FacebookSdk.b(),
                                            false);
                                    if (settings != null) {
                                        String rules = settings.j;
                                        if (rules != null) {
                                            try {
                                                // Clearing comes before parsing, so a JSONException
                                                // from malformed text leaves the collection cleared
                                                // rather than holding the previous rules.
                                                MetadataRule.a().clear();
                                                MetadataRule.Companion.a(new JSONObject(rules));
                                            } catch (JSONException exception) {
                                                // malformed rules are ignored
                                            }
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    CrashShieldHandler.a(indexer, throwable);
                                }
                            }
                            // Set to true even when settings or rules were missing, the indexer
                            // was shielded or the inner step threw. Only a failed identifiers
                            // check or an outer Throwable skips it.
                            MetadataIndexer.b = true;
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(MetadataIndexer.class, throwable);
                    }
                }
                return;
            }
            case 19: {
                // The welcome screen needs the gallery picker, or an active-subscription screen
                // that has not set suppressWelcome, and MainApplication must agree it is due. A
                // null current activity fails both instanceof checks and shows nothing.
                Activity current = MainApplication.currentActivity;
                boolean isSubscriptionActive = current instanceof ASubscriptionActive;
                boolean suppressed = isSubscriptionActive && ((ASubscriptionActive) current).suppressWelcome;
                if ((current instanceof AGalleryPicker || isSubscriptionActive) && !suppressed
                        && MainApplication.shouldShowSubscriptionWelcome()) {
                    ASubscriptionWelcome.show(current);
                }
                return;
            }
            case 18: {
                Context context = MainApplication.appContext;
                FrameSubscriptionRepository.getInstance();
                FrameSubscriptionRepository.refresh();
                return;
            }
            case 17: {
                Context context = MainApplication.appContext;
                Object installationsState = FirebaseInstallations.l;
                // The cast relies on the FirebaseApp component registered for
                // FirebaseInstallationsApi being a FirebaseInstallations. Tasks.c is given an
                // InstallationsTask of kind 2 and the instance's executor g, then
                // FirebaseMessaging's b is called.
                FirebaseInstallations installations = (FirebaseInstallations) FirebaseApp.c()
                        .b(FirebaseInstallationsApi.class);
                ExecutorService executor = installations.g;
                Tasks.c(new InstallationsTask((byte) 2, installations), executor);
                FirebaseMessaging.d().b();
                return;
            }
            case 16: {
                Context context = FacebookSdk.a();
                // Purchases go to the tracker in two calls. The first passes the list from
                // InAppPurchaseEventManager.f with false, the second the "subs" results with true.
                InAppPurchaseActivityLifecycleTracker.a(context,
                        InAppPurchaseEventManager.f(context, InAppPurchaseActivityLifecycleTracker.g), false);
                Object billingService = InAppPurchaseActivityLifecycleTracker.g;
                ArrayList purchases = null;
                // If the manager is shielded or the lookup throws, purchases stays null and that
                // null still reaches the second tracker call.
                if (!CrashShieldHandler.a.contains(InAppPurchaseEventManager.class)) {
                    try {
                        InAppPurchaseEventManager manager = InAppPurchaseEventManager.a;
                        purchases = manager.a(manager.e(context, billingService, "subs"));
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(InAppPurchaseEventManager.class, throwable);
                    }
                }
                InAppPurchaseActivityLifecycleTracker.a(context, purchases, true);
                return;
            }
            case 15: {
                Context context = FacebookSdk.a();
                ArrayList inAppPurchases = InAppPurchaseEventManager.f(context, InAppPurchaseActivityLifecycleTracker.g);
                // The purchase-history fallback is tried only when the first list is empty.
                if (inAppPurchases.isEmpty()) {
                    Object billingService = InAppPurchaseActivityLifecycleTracker.g;
                    ArrayList purchases = null;
                    if (!CrashShieldHandler.a.contains(InAppPurchaseEventManager.class)) {
                        try {
                            ArrayList empty = new ArrayList<>();
                            // A null billingService, no class from manager.b for the
                            // IInAppBillingService name, or null from manager.c for
                            // getPurchaseHistory each give an empty list rather than null.
                            if (billingService != null) {
                                InAppPurchaseEventManager manager = InAppPurchaseEventManager.a;
                                Class serviceClass = manager.b(context, "com.android.vending.billing.IInAppBillingService");
                                if (serviceClass != null && manager.c(serviceClass, "getPurchaseHistory") != null) {
                                    purchases = manager.a(manager.d(context, billingService));
                                } else {
                                    purchases = empty;
                                }
                            } else {
                                purchases = empty;
                            }
                        } catch (Throwable throwable) {
                            CrashShieldHandler.a(InAppPurchaseEventManager.class, throwable);
                        }
                    }
                    // inAppPurchases becomes null only when the manager is shielded or a Throwable
                    // was caught, and that null is what the tracker receives.
                    inAppPurchases = purchases;
                }
                InAppPurchaseActivityLifecycleTracker.a(context, inAppPurchases, false);
                return;
            }
            case 14: {
                // A set removes duplicate app ids, so several tokens for one app still cause a
                // single settings fetch for that app.
                HashSet<String> applicationIds = new HashSet<>();
                AppEventCollection collection = AppEventQueue.a;
                Set pairs = null;
                if (!CrashShieldHandler.a.contains(AppEventQueue.class)) {
                    try {
                        pairs = AppEventQueue.a.d();
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(AppEventQueue.class, throwable);
                    }
                }
                // A null pair set, from a shielded queue or a caught Throwable, ends the task
                // before any fetch.
                if (pairs == null) {
                    return;
                }
                for (AccessTokenAppIdPair pair : (Set<AccessTokenAppIdPair>) pairs) {
                    applicationIds.add(pair.a);
                }
                for (String applicationId : applicationIds) {
                    FetchedAppSettingsManager.k(applicationId, true);
                }
                return;
            }
            case 13: {
                AppEventCollection collection = AppEventQueue.a;
                if (!CrashShieldHandler.a.contains(AppEventQueue.class)) {
                    try {
                        // AppEventQueue.c is cleared first. The TIMER flush then runs unless the
                        // logger's flush behavior is EXPLICIT_ONLY.
                        AppEventQueue.c = null;
                        if (AppEventsLoggerImpl.Companion.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                            AppEventQueue.d(FlushReason.TIMER);
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(AppEventQueue.class, throwable);
                    }
                }
                return;
            }
            case 12: {
                AppEventCollection collection = AppEventQueue.a;
                if (!CrashShieldHandler.a.contains(AppEventQueue.class)) {
                    try {
                        // The current collection goes to AppEventStore.b before being replaced by
                        // an empty one. Swapping first would hand the store the empty collection,
                        // and the queued events would be lost.
                        AppEventStore.b(AppEventQueue.a);
                        AppEventQueue.a = new AppEventCollection();
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(AppEventQueue.class, throwable);
                    }
                }
                return;
            }
            case 11:
                AnalyticsUserIDStore.a();
                return;
            case 10: {
                // the read only triggers class initialization
                int receiverState = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 9: {
                // Restores the saved session only while ActivityLifecycleTracker.g is still null,
                // so a session already in memory is never overwritten.
                if (ActivityLifecycleTracker.g == null) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.a());
                    long sessionStartTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                    long sessionEndTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                    String sessionId = preferences.getString("com.facebook.appevents.SessionInfo.sessionId",
                            null);
                    SessionInfo sessionInfo = null;
                    // A session is rebuilt only when start time, end time and id were all saved. A
                    // zero time or a missing id leaves g null.
                    if (sessionStartTime != 0L && sessionEndTime != 0L && sessionId != null) {
                        sessionInfo = new SessionInfo(sessionStartTime, sessionEndTime);
                        sessionInfo.d = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount",
                                0);
                        SharedPreferences sourcePreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.a());
                        SourceApplicationInfo sourceInfo = null;
                        // Source application info is optional; without a saved calling package,
                        // sessionInfo.f is set to null.
                        if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            String callingPackage = sourcePreferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                    null);
                            boolean openedByApplink = sourcePreferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                    false);
                            sourceInfo = new SourceApplicationInfo(callingPackage, openedByApplink);
                        }
                        sessionInfo.f = sourceInfo;
                        sessionInfo.e = System.currentTimeMillis();
                        // UUID.fromString throws IllegalArgumentException for a malformed saved
                        // id. This case has no catch, so the exception leaves run before g is
                        // assigned.
                        sessionInfo.c = UUID.fromString(sessionId);
                    }
                    ActivityLifecycleTracker.g = sessionInfo;
                }
                return;
            }
            case 8: {
                String trackerTag = ActivityLifecycleTracker.a;
                InAppPurchaseManager.d();
                return;
            }
            case 7:
                // Flushes queued app events with reason EAGER_FLUSHING_EVENT, without the
                // crash-shield check used by kinds 12 and 13.
                AppEventQueue.d(FlushReason.EAGER_FLUSHING_EVENT);
                return;
            case 6: {
                // the read only triggers class initialization
                int initMarker = ASubscriptionWelcome.initMarker;
                FrameSubscriptionRepository.getInstance();
                FrameSubscriptionRepository.refresh();
                return;
            }
            case 5: {
                // This case makes the single static read and returns.
                int defaultCode = APreviewEvent.DEFAULT_CODE;
                return;
            }
            case 4: {
                int detectorState = ANRDetector.a;
                if (!CrashShieldHandler.a.contains(ANRDetector.class)) {
                    try {
                        // "activity" is the value of Context.ACTIVITY_SERVICE, hence the
                        // ActivityManager cast. Any Exception is swallowed; only other Throwables
                        // reach the crash shield.
                        Object systemService = FacebookSdk.a().getSystemService("activity");
                        ANRDetector.a((ActivityManager) systemService);
                    } catch (Exception exception) {
                    } catch (Throwable throwable) {
                        CrashShieldHandler.a(ANRDetector.class, throwable);
                    }
                }
                return;
            }
            case 3: {
                // Kinds 2 and 3 run identical code: this static read, then the frame subscription
                // refresh.
                int initMarker = AManagePremiumFrames.initMarker;
                FrameSubscriptionRepository.getInstance();
                FrameSubscriptionRepository.refresh();
                return;
            }
            case 2: {
                int initMarker = AManagePremiumFrames.initMarker;
                FrameSubscriptionRepository.getInstance();
                FrameSubscriptionRepository.refresh();
                return;
            }
            case 1: {
                // This case makes the single static read and returns.
                int noneValue = ACreateEvent.NONE;
                return;
            }
            case 0: {
                // the read only triggers class initialization
                int initMarker = AAdjustVideo.initMarker;
                return;
            }
        }
    }

    /**
     * Accepts any byte; a value without a case selects the default peer notification task.
     */
    public UsernameSavedEvent(byte kind) {
        this.kind = kind;
    }
}
