/*
 * Bundles many single-method callback interfaces into one class, so that one instance can be
 * handed to Android, Firebase, Facebook SDK and Play services APIs. The byte mode is set once in
 * the constructor, and only then, onCompleted and create use it to choose their behaviour. The
 * other interface methods behave the same in every mode. The static helpers read Insets edges, set
 * times on a custom-audience request builder, or throw exceptions with messages built from a
 * prefix and a value.
 */
package unnamed;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Insets;
import android.view.WindowManager;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.AppEventsManager;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.EventType;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;

import j$.time.Instant;
import j$.time.TimeConversions;

import java.io.FileNotFoundException;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.text.Charsets;

import org.json.JSONObject;

public final class MultiModeAdapter implements DrmSessionManager.DrmSessionReference, Transformer, ComponentFactory, FacebookSdk.GraphRequestCreator, FeatureManager.Callback, Continuation, LibraryVersionComponent.VersionExtractor {
    /**
     * Chosen at construction and never changed, so a given instance always takes the same branch
     * in then, onCompleted and create.
     */
    public final byte mode;

    /**
     * Returns the left edge in pixels as stored in the Insets; the top, right and bottom getters
     * below work the same way for their edges.
     */
    public static int getLeft(Insets insets) {
        return insets.left;
    }

    /**
     * Converts the j$.time Instant to the platform java.time.Instant that the builder accepts, and
     * returns the builder so calls can be chained.
     */
    public static FetchAndJoinCustomAudienceRequest.Builder setActivationTime(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setActivationTime(TimeConversions.convert(instant));
    }

    /**
     * Only writes the field on the given params object; the window is not updated here.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void throwIllegalState(Object value, String message) {
        // The value is appended after the message, so message "bad: " with value 5 gives "bad: 5";
        // a null value appends "null".
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    public static FetchAndJoinCustomAudienceRequest.Builder setExpirationTime(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setExpirationTime(TimeConversions.convert(instant));
    }

    public static void throwFileNotFound(Object value, String message) {
        try {
            // FileNotFoundException is checked, so it is thrown here, caught, and passed through
            // rethrowUnchecked, which lets this method leave it out of its throws clause; callers
            // still receive the FileNotFoundException itself.
            throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getBottom(Insets insets) {
        return insets.bottom;
    }

    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        DrmSessionManager.DrmSessionReference.d();
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the target SDK as a decimal string, so 34 becomes "34"; returns an empty string
        // when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The task is never read; only the mode decides the result, so mode 23 yields 403 and
        // every other mode yields -1.
        switch (this.mode) {
            case 23:
                return 403;
            default:
                return -1;
        }
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        switch (this.mode) {
            case 18: {
                FacebookSdk sdk = FacebookSdk.INSTANCE;
                // Mode 18 registers three MultiModeHandler callbacks, with modes 26, 27 and 28,
                // for the crash, error and ANR report features, but only when the feature is
                // enabled and UserSettingsManager.c() returns true.
                if (z && UserSettingsManager.c()) {
                    FeatureManager.a(new MultiModeHandler((byte) 26), FeatureManager.Feature.CrashReport);
                    FeatureManager.a(new MultiModeHandler((byte) 27), FeatureManager.Feature.ErrorReport);
                    FeatureManager.a(new MultiModeHandler((byte) 28), FeatureManager.Feature.AnrReport);
                }
                break;
            }
            case 19: {
                FacebookSdk sdk = FacebookSdk.INSTANCE;
                // Mode 19 does nothing if the CrashShieldHandler.a set contains AppEventsManager.
                // Otherwise a failure while adding the start callback is caught and passed to
                // CrashShieldHandler.a instead of propagating.
                if (z && !CrashShieldHandler.a.contains(AppEventsManager.class)) {
                    try {
                        AppEventsManager$start$1 onApp = new AppEventsManager$start$1();
                        FetchedAppSettingsManager.e.add(onApp);
                        FetchedAppSettingsManager.d();
                    } catch (Throwable th) {
                        CrashShieldHandler.a(AppEventsManager.class, th);
                    }
                }
                break;
            }
            // Modes 20 and 21 and the default set their own FacebookSdk flag to true when enabled.
            // A false result never resets a flag, so once a flag is set it stays true.
            case 20:
                if (z) {
                    FacebookSdk.p = true;
                } else {
                    FacebookSdk sdk = FacebookSdk.INSTANCE;
                }
                break;
            case 21:
                if (z) {
                    FacebookSdk.q = true;
                } else {
                    FacebookSdk sdk = FacebookSdk.INSTANCE;
                }
                break;
            default:
                if (z) {
                    FacebookSdk.r = true;
                } else {
                    FacebookSdk sdk = FacebookSdk.INSTANCE;
                }
                break;
        }
    }

    @Override // com.facebook.FacebookSdk.GraphRequestCreator
    public final GraphRequest createPostRequest(AccessToken accessToken, String str, JSONObject jSONObject, GraphRequest.Callback callback) {
        // Forwards all four arguments unchanged to GraphRequest.newPostRequest.
        return GraphRequest.newPostRequest(accessToken, str, jSONObject, callback);
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // Throws ClassCastException if the transport passes anything other than a SessionEvent.
        SessionEvent event = (SessionEvent) obj;
        String json = SessionEvents.b.b(event);
        // These getClass calls act as null checks, so a null JSON string, event or byte array
        // fails with NullPointerException right here rather than later.
        json.getClass();
        event.getClass();
        EventType eventType = EventType.SESSION_START;
        // The string from SessionEvents.b.b is encoded to bytes with the Charsets.a charset, and
        // the byte array is the value handed back to the transport.
        byte[] bytes = json.getBytes(Charsets.a);
        bytes.getClass();
        return bytes;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.mode) {
            case 13:
                // Modes 13, 14 and 15 take the executor from the ExecutorsRegistrar a, c and b
                // lazies. Each result must be a ScheduledExecutorService, or the cast throws.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 14:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 15:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default: {
                // Any mode other than 13 to 15 returns the UiExecutor singleton.
                Lazy executorLazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
        }
    }

    public MultiModeAdapter(byte b) {
        this.mode = b;
    }

    public MultiModeAdapter(EventGDTLogger eventGDTLogger) {
        // Fixes the mode at 12, which none of the mode switches handles by number, so each of them
        // takes its default branch.
        this.mode = (byte) 12;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked and the original throwable is thrown as is. The
        // method never returns, and its RuntimeException return type only lets callers write throw
        // before the call.
        throw (T) thrown;
    }
}
