/*
 * Implements five callback interfaces in one class. These are a report transformer for
 * Crashlytics' data transport sender, a Gson object constructor, a Media3 CMCD configuration
 * factory, an API response callback, and a Firebase component registrar processor. Only construct
 * depends on the lapse byte; the other interface methods behave the same for every instance.
 * Static helpers set times on a platform custom audience builder, cast objects to platform
 * credential and content types, and throw exceptions carrying a given message.
 */
package unnamed;

import android.adservices.customaudience.CustomAudience;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialResponse;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.view.ContentInfo;
import android.view.contentcapture.ContentCaptureSession;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import com.google.android.datatransport.Transformer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.time.Instant;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlinx.serialization.SerializationException;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.utilities.LogHelper;

public final class MultiRoleAdapter

        
        implements Transformer, ObjectConstructor, CmcdConfiguration.Factory, ApiCallback, ComponentRegistrarProcessor {
    /**
     * Read only by construct, where it picks the collection type to create.
     */
    public final byte lapse;

    public MultiRoleAdapter(final byte lp) {
        lapse = lp;
    }

    @Override
    public final Object apply(final Object reference) {
        final CrashlyticsReport report = (CrashlyticsReport) reference;
        // The report is first rendered as JSON text, then encoded as UTF-8 bytes for the
        // transport.
        return new CrashlyticsReportJsonTransform().reportToJson(report).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final List processRegistrar(final ComponentRegistrar register) {
        // The registrar's component list is returned as is, with no filtering or reordering.
        return register.getComponents();
    }

    @Override
    public final Object construct() {
        Object some;
        // Values 5 to 12 pick a specific collection; any other value, such as 4 or 13, gets a
        // TreeMap from the default case, even though it is written first. Every call returns a new
        // empty instance.
        switch (lapse) {
            default: some = new TreeMap<>(); break;
            case 12: some = new LinkedHashMap<>();
                break;
            case 10: some = new ArrayDeque<>();
                break;
            case 9: some = new TreeSet<>();
                break;
            case 8: some = new LinkedHashSet<>();
                break;
            case 7: some = new ConcurrentSkipListMap<>();
                break;
            case 6: some = new ConcurrentHashMap<>();
                break;
            case 5: some = new ArrayList<>();
                break;
            case 11: some = new LinkedTreeMap<>(true);
        }
        return some;
    }

    
    @Override
    public final CmcdConfiguration createCmcdConfiguration(final MediaItem item) {
        // Each media item gets the library's default CMCD configuration; nothing here varies per
        // item.
        return CmcdConfiguration.Factory.DEFAULT.createCmcdConfiguration(item);
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // A success triggers only the logging check; a failure logs a warning under the
        // subscription-claim tag with the response's error code.
        if (response.isSuccess()) {
            LogHelper.isLoggingEnabled();
        } else {
            LogHelper.logWarning("ClaimSubscriptionManager", "Failed to refresh user profile after claim. Error: " + response.errorCode);
        }
    }

    /**
     * Returns the same builder so calls can be chained.
     */
    public static CustomAudience.Builder setExpirationTime(
            final CustomAudience.Builder builder,
            final Instant instant) {
        // The java.time Instant is what the
        // platform builder takes.
        return builder.setExpirationTime(instant);
    }

    public static CustomAudience.Builder setActivationTime(final CustomAudience.Builder builder,
                                                           final Instant instant) {
        return builder.setActivationTime(instant);
    }

    /**
     * Each cast helper below throws ClassCastException for an object of another type and passes
     * null through as null.
     */
    public static CreateCredentialException castToCreateCredentialException(Object o) {
        return (CreateCredentialException) o;
    }

    public static CreateCredentialResponse castToCreateCredentialResponse(Object o) {
        return (CreateCredentialResponse) o;
    }

    public static GetCredentialException castToGetCredentialException(Object o) {
        return (GetCredentialException) o;
    }

    public static GetCredentialResponse castToGetCredentialResponse(Object o) {
        return (GetCredentialResponse) o;
    }

    public static ContentInfo castToContentInfo(Object o) {
        return (ContentInfo) o;
    }

    public static ContentCaptureSession castToContentCaptureSession(
            Object o) {
        return (ContentCaptureSession) o;
    }

    public static void throwIllegalState(java.lang.Object o, String str) {
        // The message is str, then o, then a closing quote; for example, str "Unknown key '" with
        // o "x" gives "Unknown key 'x'".
        throw new IllegalStateException(str + o + '\'');
    }

    public static void throwSerializationException(String str) {
        throw new SerializationException(str);
    }

    
}
