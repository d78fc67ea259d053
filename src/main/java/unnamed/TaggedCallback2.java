/*
 * Packs many unrelated callbacks into one class: each instance implements every listed interface,
 * and the variant byte chooses the branch inside the methods that switch on it, while the other
 * methods behave the same for every instance. Static helpers alongside wrap single platform calls,
 * casts and exception builders.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaRoute2Info;
import android.view.SurfaceView;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Metadata;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dornetia.sdk.debug.DebugViewActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.time.Instant;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.Iterator;

import javax.inject.Provider;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmCleanupHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.ModelIdBase;
import net.melnorex.app.utilities.helpers.RealmFieldNameBuilder;

public final class TaggedCallback2 implements OnApplyWindowInsetsListener, DebugViewProvider, androidx.media3.common.util.Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, DefaultGainProvider.FadeProvider, TrackSelector.Factory, TextOutput, MetadataOutput, Realm.Transaction, javax.inject.Provider {
    // Selects which of the merged callbacks this instance performs.
    public final byte variant;

    public TaggedCallback2(byte variant) {
        this.variant = variant;
    }

    /**
     * DeletionRequest.Builder takes the platform Instant as it is.
     * setEnd does the same.
     */
    public static DeletionRequest.Builder setStart(DeletionRequest.Builder builder, Instant instant) {
        return builder.setStart(instant);
    }

    public static DeletionRequest.Builder setEnd(DeletionRequest.Builder builder, Instant instant) {
        return builder.setEnd(instant);
    }

    public static ColorSpace.Named displayP3() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static MediaRoute2Info toMediaRoute2Info(Object obj) {
        // A plain cast: null passes through as null and any other type throws ClassCastException.
        return (MediaRoute2Info) obj;
    }

    public static Path toPath(Object obj) {
        // Same cast rule as toMediaRoute2Info, for java.nio.file.Path.
        return (Path) obj;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // The options object is changed in place; nothing here checks the color space, and null is
        // stored as given.
        options.inPreferredColorSpace = colorSpace;
    }

    public static void throwAssertionError(Object obj, String str) {
        // Always throws; the value follows the prefix with no separator, so ("id=", null) gives
        // the message "id=null".
        StringBuilder j = new StringBuilder(str);
        j.append(String.valueOf(obj));
        throw new AssertionError(j.toString());
    }

    public static void throwIllegalState(String str, Object obj, Object obj2, Object obj3) {
        // Parts are joined in argument order with no separators, and append writes null as "null",
        // so ("x", 1, null, "!") gives "x1null!".
        StringBuilder j = new StringBuilder(str);
        j.append(String.valueOf(obj));
        j.append(obj2);
        j.append(obj3);
        throw new IllegalStateException(j.toString());
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // Variant 3 reports keys removed; every other value, not just one, reports keys restored.
        switch (this.variant) {
            case 3:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
        }
    }

    @Override // androidx.media3.common.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Ignores the variant, as do the track selector, metadata, cue and insets methods.
        return DebugViewProvider.a(i, i2);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.Factory
    public TrackSelector createTrackSelector(Context context) {
        // A new DefaultTrackSelector is built on each call; none is shared between calls.
        return new DefaultTrackSelector(context);
    }

    @Override // androidx.media3.exoplayer.metadata.MetadataOutput
    public void onMetadata(Metadata metadata) {
        DefaultRendererCapabilitiesList.Factory.a(metadata);
    }

    @Override // androidx.media3.exoplayer.text.TextOutput
    public void onCues(CueGroup cueGroup) {
        DefaultRendererCapabilitiesList.Factory.b(cueGroup);
    }

    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public float getGainFactorAt(long j, long j2) {
        // 7, 8 and 9 each pick their own DefaultGainProvider function and every other value uses
        // a; both times are passed through unchanged.
        switch (this.variant) {
            case 7:
                return DefaultGainProvider.d(j, j2);
            case 8:
                return DefaultGainProvider.c(j, j2);
            case 9:
                return DefaultGainProvider.b(j, j2);
            default:
                return DefaultGainProvider.a(j, j2);
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Only 5 selects b; any other variant uses c, and the reflection exceptions from either
        // propagate to the caller.
        switch (this.variant) {
            case 5:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        // A fresh DeliveryCleanupTransaction is built with this variant on each run, and its
        // execute works inside the transaction Realm hands in.
        new DeliveryCleanupTransaction(this.variant).execute(realm);
    }

    @Override // javax.inject.Provider
    public Object get() {
        // 22 returns the static GoogleApiAvailability.e; every other value returns
        // FirebaseMessaging.d().
        switch (this.variant) {
            case 22:
                return GoogleApiAvailability.e;
            default:
                return FirebaseMessaging.d();
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The result is whatever DebugViewActivity.D returns for this view and insets.
        return DebugViewActivity.D(view, windowInsetsCompat);
    }
}
