/*
 * Packs up to five arguments into Object fields so one Runnable class can defer three unrelated
 * calls: loading an image into a focus-cropped view, a media3 offline license helper step, and a
 * font fetch. Each constructor fixes the mode and decides what each field holds, and run casts the
 * fields back according to that mode. So target, context, holder, payload and number mean
 * different things per mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.text.TextAppearanceSpanCompat;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.atomic.AtomicReference;

import net.melnorex.app.ui.views.ExtendedImageView;
import net.melnorex.app.ui.views.MultiSelectImageView;

/* Runs one of several deferred actions, chosen by mode. */
public final class DeferredActionRunnable2 implements Runnable {
    public final Object target;
    public final Object context;
    public final int number;
    public final Object holder;
    public final byte mode;
    public final Object payload;

    /**
     * Mode 1 stores the byte array in context and the future in holder, in the order run passes
     * them back to OfflineLicenseHelper.d.
     */
    public DeferredActionRunnable2(OfflineLicenseHelper target, int number, byte[] context, SettableFuture holder, Format payload) {
        this.mode = 1;
        this.target = target;
        this.number = number;
        this.context = context;
        this.holder = holder;
        this.payload = payload;
    }

    /**
     * Mode 0: target is the multi-select view, context the image view, holder the focus point,
     * payload the image source and number the signature key.
     */
    public DeferredActionRunnable2(MultiSelectImageView target, ExtendedImageView context, PointF holder, Comparable payload, int number) {
        this.mode = 0;
        this.target = target;
        this.context = context;
        this.holder = holder;
        this.payload = payload;
        this.number = number;
    }

    /**
     * Mode 2 keeps the fetcher, context, number, reference and callback in the order run hands
     * them to the companion's a method.
     */
    public DeferredActionRunnable2(TextAppearanceSpanCompat.Companion.FontFetcher target, Context context, int number, AtomicReference holder, Runnable payload) {
        this.mode = 2;
        this.target = target;
        this.context = context;
        this.number = number;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final MultiSelectImageView v = (MultiSelectImageView)this.target;
                final ExtendedImageView view = (ExtendedImageView)this.context;
                final PointF coordinates = (PointF)this.holder;

                // Both the focus change and the load are skipped once the owning activity is
                // finishing or destroyed.
                if (!v.activity.isFinishing() && !v.activity.isDestroyed()) {
                    view.setCropFocus(coordinates);
                    // number becomes the Glide signature through ObjectKey, so the same source
                    // loaded with 3 and then 4 is treated as two cache entries. The application
                    // context ties the request to the application rather than to the activity.
                    Glide.with(v.activity.getApplicationContext()).as(Drawable.class).load(this.payload).apply(new RequestOptions().signature(new ObjectKey(this.number))).G(v.requestListener).into(view);
                }
            break;
            case 1:
                OfflineLicenseHelper.d((OfflineLicenseHelper) this.target, this.number, (byte[]) this.context, (SettableFuture) this.holder, (Format) this.payload);
                break;
            default:
                ((TextAppearanceSpanCompat.Companion) null).a((TextAppearanceSpanCompat.Companion.FontFetcher) this.target, (Context) this.context, this.number, (AtomicReference) this.holder, (Runnable) this.payload);
                break;
        }
    }
}
