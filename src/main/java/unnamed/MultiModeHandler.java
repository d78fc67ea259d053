/*
 * Implements many library and app callback interfaces in one class, with the mode byte set at
 * construction choosing the behavior wherever a method switches on it. It inflates and binds the
 * full-screen media layout, creates Firebase components and platform description strings, hands
 * DRM and ID3 frame checks to library helpers, and logs settings-fetch failures. In modes 26, 27
 * and its default mode, onCompleted starts the Facebook crash, error and ANR reporting once the
 * matching feature check returns true. Static helpers build messages and throw exceptions of fixed
 * types.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapFactory;
import com.bumptech.glide.util.GlideSuppliers;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.UserSettingsManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.databinding.AdapterFullScreenFrameMediaBinding;
import net.melnorex.app.ui.BindingAdapter;
import net.melnorex.app.ui.views.ZoomableImageView;

import okhttp3.logging.HttpLoggingInterceptor;

import org.bson.codecs.configuration.CodecConfigurationException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiModeHandler implements LibraryVersionComponent.VersionExtractor, OnFailureListener, ComponentFactory, FirebaseAppLifecycleListener, HttpLoggingInterceptor.Logger, ExoMediaDrm.Provider, ApiCallback, BindingAdapter.ViewBindingInflate, GlideSuppliers.GlideSupplier, Id3Decoder.FramePredicate, FeatureManager.Callback {
    public final byte mode;

    public static ApplicationExitInfo asApplicationExitInfo(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    public static void throwIllegalArgument(int value, String message) {
        // For example, message "size: " and value 3 give "size: 3".
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIllegalArgumentQuoted(Object value, String message, int closingChar) {
        // The closing value is appended as a char, not as a number: message "key ", value "a" and
        // closingChar 41 give "key a)".
        String text = new StringBuilder(message).append(value).append((char) closingChar).toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwIOException(String message) {
        // The checked IOException is thrown and caught at once, then rethrown through
        // rethrowUnchecked, so this method needs no throws clause.
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void throwNotConvertibleToMillis(String message, Object value, Object reason, Throwable cause) {
        // The text joins the message, the value, a fixed phrase and the reason in that order. The
        // given cause is kept on the CodecConfigurationException.
        String text = new StringBuilder(message).append(value).append("' could not be converted to milliseconds: ")
                .append(reason).toString();
        throw new CodecConfigurationException(text, cause);
    }

    public static void throwIllegalStateWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    @Override // net.melnorex.app.ui.BindingAdapter.ViewBindingInflate
    public final ViewBinding inflateFullScreenBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.adapter_full_screen_frame_media, viewGroup, false);
        // i always holds the id currently being looked up, so a failed lookup reports the first
        // missing child. For example, if video_container is found but video_wait_animation is not,
        // i still holds video_wait_animation's id when the code reaches the failure call.
        int i = R.id.video_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.video_container);
        if (frameLayout != null) {
            i = R.id.video_wait_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(viewInflate, R.id.video_wait_animation);
            if (lottieAnimationView != null) {
                i = R.id.zoomable_image_view;
                ZoomableImageView zoomableImageView = (ZoomableImageView) ViewBindings.findChildViewById(viewInflate, R.id.zoomable_image_view);
                if (zoomableImageView != null) {
                    // The root view is cast to FrameLayout, which relies on the layout's root
                    // element being one.
                    return new AdapterFullScreenFrameMediaBinding((FrameLayout) viewInflate, frameLayout, lottieAnimationView, zoomableImageView);
                }
            }
        }
        // A missing child's resource name is appended to the failure text before ThrowHelper.fail
        // is called. null is returned after that call.
        ThrowHelper.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Mode 4 builds the component through FirebaseInstallationsRegistrar, mode 6 through
        // FirebaseSessionsRegistrar.b, and every other mode through FirebaseSessionsRegistrar.a.
        switch (this.mode) {
            case 4:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 6:
                return FirebaseSessionsRegistrar.b(componentContainer);
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }

    @Override // com.bumptech.glide.util.GlideSuppliers.GlideSupplier
    public final Object get() {
        return GlideBitmapFactory.GainmapDecoderWorkaroundStateCalculator.a();
    }

    @Override // androidx.media3.exoplayer.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.b(uuid);
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Mode 22 uses Id3Decoder.a and every other mode uses Id3Decoder.b. The five ints are
        // passed through unchanged.
        switch (this.mode) {
            case 22:
                return Id3Decoder.a(i, i2, i3, i4, i5);
            default:
                return Id3Decoder.b(i, i2, i3, i4, i5);
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // The failure is only logged; it is neither retried nor rethrown here.
        Logger.a.b("Error fetching settings.", exc);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        switch (this.mode) {
            case 26:
                if (z) {
                    // Under the CrashHandler.b lock, a CrashHandler is built around the current
                    // default uncaught-exception handler and installed in its place. The null
                    // check on CrashHandler.c inside the lock means only the first caller installs
                    // one, even if several threads arrive at once.
                    synchronized (CrashHandler.b) {
                        FacebookSdk sdk = FacebookSdk.INSTANCE;
                        if (UserSettingsManager.c()) {
                            CrashHandler.Companion.a();
                        }
                        if (CrashHandler.c == null) {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            CrashHandler crashHandler = new CrashHandler(defaultUncaughtExceptionHandler);
                            CrashHandler.c = crashHandler;
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                        }
                    }
                    if (FeatureManager.b(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.a = true;
                        if (UserSettingsManager.c() && !Utility.y()) {
                            File reportDir = InstrumentUtility.b();
                            File[] reportFiles;
                            // A null directory, or a null result from listFiles, becomes an empty
                            // array, so the loop below runs zero times.
                            if (reportDir == null) {
                                reportFiles = new File[0];
                            } else {
                                reportFiles = reportDir.listFiles(new MultiModeFileFilter((byte) 8));
                                if (reportFiles == null) {
                                    reportFiles = new File[0];
                                }
                            }
                            ArrayList arrayList = new ArrayList();
                            for (File file : reportFiles) {
                                InstrumentData instrumentData = InstrumentData.Builder.c(file);
                                // Only files whose InstrumentData passes a() get a request. A
                                // JSONException while building a body skips that file without any
                                // report.
                                if (instrumentData.a()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", instrumentData.toString());
                                        String tag = GraphRequest.j;
                                        // The request path is the value of FacebookSdk.b()
                                        // followed by "/instruments"; for example, 123 gives
                                        // "123/instruments".
                                        arrayList.add(GraphRequest.Companion.g(null, String.format("%s/instruments", Arrays.copyOf(new Object[]{FacebookSdk.b()}, 1)), jSONObject, new InstrumentReportCallback((byte) 1, instrumentData)));
                                    } catch (JSONException unused) {
                                    }
                                }
                            }
                            // Nothing is sent when no request was built. Otherwise all requests go
                            // out together as one batch, run asynchronously on the FacebookSdk.d()
                            // executor.
                            if (!arrayList.isEmpty()) {
                                GraphRequestBatch graphRequestBatch = new GraphRequestBatch(arrayList);
                                String tag = GraphRequest.j;
                                Validate.c(graphRequestBatch);
                                new GraphRequestAsyncTask(graphRequestBatch).executeOnExecutor(FacebookSdk.d(), new Void[0]);
                            }
                        }
                        // This flag is set whenever CrashShield is enabled, even when the
                        // user-setting check above skipped the reports.
                        CrashShieldHandler.b = true;
                    }
                    // The result of this query is not used.
                    FeatureManager.b(FeatureManager.Feature.ThreadCheck);
                }
                break;
            case 27:
                if (z) {
                    FacebookSdk sdk = FacebookSdk.INSTANCE;
                    if (UserSettingsManager.c() && !Utility.y()) {
                        File reportDir = InstrumentUtility.b();
                        File[] reportFiles = reportDir == null ? new File[0] : reportDir.listFiles(new MultiModeFileFilter((byte) 3));
                        if (reportFiles == null) {
                            reportFiles = new File[0];
                        }
                        ArrayList arrayList = new ArrayList();
                        int length = reportFiles.length;
                        for (int i = 0; i < length; i++) {
                            File file = reportFiles[i];
                            file.getClass();
                            ErrorReportData errorReportData = new ErrorReportData();
                            String name = file.getName();
                            name.getClass();
                            errorReportData.a = name;
                            JSONObject jSONObject = InstrumentUtility.e(name);
                            // Because optLong falls back to 0, c is non-null whenever the JSON
                            // exists. A report is therefore dropped only when the JSON is missing
                            // or it has no "error_message".
                            if (jSONObject != null) {
                                errorReportData.c = Long.valueOf(jSONObject.optLong("timestamp", 0L));
                                errorReportData.b = jSONObject.optString("error_message", null);
                            }
                            if (errorReportData.b != null && errorReportData.c != null) {
                                arrayList.add(errorReportData);
                            }
                        }
                        // The reports are sorted with MultiModeComparator mode 7, then at most the
                        // first 1000 are put into the array. For example, 1500 reports send 1000,
                        // but the callback still receives the full list.
                        CollectionsKt.R(arrayList, new MultiModeComparator((byte) 7));
                        JSONArray jSONArray = new JSONArray();
                        for (int i2 = 0; i2 < arrayList.size() && i2 < 1000; i2++) {
                            jSONArray.put(arrayList.get(i2));
                        }
                        InstrumentUtility.f("error_reports", jSONArray, new InstrumentReportCallback((byte) 0, arrayList));
                    }
                }
                break;
            default:
                if (z) {
                    AtomicBoolean atomicBoolean = ANRHandler.a;
                    Class<ANRHandler> handlerClass = ANRHandler.class;
                    // The class lock together with getAndSet(true) makes the start-up below run at
                    // most once, however often the callback fires.
                    synchronized (handlerClass) {
                        Set blockedClasses = CrashShieldHandler.a;
                        if (!blockedClasses.contains(handlerClass)) {
                            try {
                                if (!ANRHandler.a.getAndSet(true)) {
                                    FacebookSdk sdk = FacebookSdk.INSTANCE;
                                    if (UserSettingsManager.c()) {
                                        ANRHandler.a();
                                    }
                                    int i = ANRDetector.a;
                                    if (!blockedClasses.contains(ANRDetector.class)) {
                                        try {
                                            // The detector runs immediately, then again 500 ms
                                            // after each run ends. This is a fixed delay, not a
                                            // fixed rate, so slow runs push later ones back.
                                            ANRDetector.b.scheduleWithFixedDelay(ANRDetector.d, 0L, 500L, TimeUnit.MILLISECONDS);
                                        } catch (Throwable th) {
                                            CrashShieldHandler.a(ANRDetector.class, th);
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                                // Any throwable is handed to CrashShieldHandler.a with the handler
                                // class instead of escaping the callback.
                                CrashShieldHandler.a(handlerClass, th2);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override // net.melnorex.app.api.ApiCallback
    public final void onApiResponse(ApiResponse apiResponse) {
    }

    public MultiModeHandler(byte b) {
        this.mode = b;
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Context context) {
        String str = "";
        switch (this.mode) {
            case 0:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // The min SDK is returned as decimal text. A null ApplicationInfo gives an empty
                // string.
                return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : str;
            case 1:
                // The checks run in a fixed order and the first match wins, so a device reporting
                // both tv and watch gets "tv". The embedded feature is checked only on API 26 and
                // above, and a device matching none of them gets "".
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    str = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    str = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    str = "auto";
                } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    str = "embedded";
                }
                return str;
            default:
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // With no recorded installer the result is an empty string. Otherwise the
                // installer's package name is passed through FirebaseCommonRegistrar.a.
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : str;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // As with the other helper of this name, type erasure lets the checked throwable escape
        // unchanged. The return type exists only so callers can write throw before the call.
        throw (T) thrown;
    }
}
