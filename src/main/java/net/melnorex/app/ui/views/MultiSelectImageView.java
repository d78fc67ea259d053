/*
 * Shows up to four thumbnails of media deliverables in a grid inside a FrameLayout; when there are
 * more, the fourth is dimmed and a "+ N" count is drawn over it. setDeliverables stores the list,
 * sets each slot's padding by its grid position, resets loadedCount and calls updateViews.
 * updateViews also runs from onSizeChanged and from a one-time global layout callback, because
 * slot sizes are fractions of the stored width and height. For each shown slot it sets size and
 * gravity, then starts a MediaThumbnailLoader thread. Finished loads go through onImageLoaded,
 * which notifies every GlideRequestListener once the expected count is reached.
 */
package net.melnorex.app.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.google.android.material.color.MaterialColors;

import io.realm.RealmObject;

import java.util.ArrayList;

import net.melnorex.app.R;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;

/**
 * This is a view that can hold up to four images at once. If it is needed to
 * display more than four images, the fourth image is dimmed and the count
 * of the remaining images is displayed on top of it.
 */
@SuppressLint("RtlHardcoded")
public class MultiSelectImageView extends FrameLayout {

    /**
     * The spacing between the images in pixels where the size of each image is variable depending on the amount of images.
     */
    public static int spacing;

    /**
     * The height of this view in pixels.
     */
    public int height;

    /**
     * The width of this view in pixels.
     */
    public int width;

    /**
     * Text view that displays the count of deliverables that do not fit into the view.
     */
    public final TextView countView;

    /**
     * A list of views that display the glide images.
     */
    public final ArrayList<ImageView> imageViews;

    /**
     * The activity where this view is currently rendered in.
     */
    public final AppCompatActivity activity;

    /**
     * The deliverables that are displayed by this view.
     */
    public ArrayList<MediaDeliverable> deliverables;

    /**
     * The count of thumbnails that have finished loading.
     */
    public int loadedCount;

    /**
     * The list of listeners that is notified when all images are loaded.
     */
    public final ArrayList<GlideRequestListener> listeners;

    /**
     * Glide listener that counts every finished thumbnail load, whether it
     * succeeded or failed.
     */
    public final @NonNull RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
        @Override
        public final boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
            // Failures are counted too, so the listeners still fire when a thumbnail cannot load;
            // returning false lets Glide go on with its default handling of the target.
            onImageLoaded();
            return false;
        }

        @Override
        public final boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
            // Returning false leaves Glide to set the resource on the target as usual.
            onImageLoaded();
            return false;
        }
    };

    /**
     * Called when an image is loaded. This function triggers the interface when
     * all thumbnails have been loaded.
     */
    public final void onImageLoaded() {
        loadedCount++;
        // Only the first four slots ever load, so the target is capped at four: for example, 7
        // deliverables fire the listeners at the fourth load and 2 deliverables at the second.
        if (loadedCount == Math.min(deliverables.size(), 4)) {
            for (GlideRequestListener listener : listeners) {
                listener.onLoadComplete();
            }
        }
    }

    /**
     * Sets the deliverables that should be displayed by this view.
     *
     * @param deliverables The deliverables the view should display.
     */
    public final void setDeliverables(ArrayList<MediaDeliverable> deliverables) {
        this.deliverables = deliverables;

        for (int i = 0; i < imageViews.size(); i++) {
            ImageView view = imageViews.get(i);

            int gravity;

            // Gravity and padding must match the grid that updateViews builds for the same count,
            // or the gaps land on the wrong edges.
            int size = this.deliverables.size();
            if (i == 0) {
                gravity = Gravity.TOP | Gravity.LEFT;
            }
            else if (i == 1) {
                gravity = Gravity.TOP | Gravity.RIGHT;
            }
            else if (i == 2 && size == 3) {
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
            else if (i == 2) {
                gravity = Gravity.BOTTOM | Gravity.LEFT;
            }
            else {
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }

            // Each inner edge gets half the spacing, so two neighbours together leave a full gap.
            // For example, spacing 6 gives the top-left cell of a 2x2 grid 3 px of padding on its
            // right and bottom.
            if (size == 1) {
                view.setPadding(0, 0, 0, 0);
            }
            else if (size == 2) {
                if (gravity == (Gravity.TOP | Gravity.LEFT)) {
                    view.setPadding(0, 0, spacing / 2, 0);
                }
                else if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
                    view.setPadding(spacing / 2, 0, 0, 0);
                }
            }
            else if (size == 3) {
                if (gravity == (Gravity.TOP | Gravity.LEFT)) {
                    view.setPadding(0, 0, spacing / 2, 0);
                }
                else if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
                    view.setPadding(spacing / 2, 0, 0, spacing / 2);
                }
                else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                    view.setPadding(spacing / 2, spacing / 2, 0, 0);
                }
            }
            else {
                if (gravity == (Gravity.TOP | Gravity.LEFT)) {
                    view.setPadding(0, 0, spacing / 2, spacing / 2);
                }
                else if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
                    view.setPadding(spacing / 2, 0, 0, spacing / 2);
                }
                else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                    view.setPadding(spacing / 2, spacing / 2, 0, 0);
                }
                else if (gravity == (Gravity.BOTTOM | Gravity.LEFT)) {
                    view.setPadding(0, spacing / 2, spacing / 2, 0);
                }
            }
        }

        // The count restarts for the new batch before updateViews starts the new loads.
        loadedCount = 0;
        updateViews();
    }

    public MultiSelectImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Walks down the ContextWrapper chain until it reaches an AppCompatActivity; if none is
        // found, activity stays null.
        Context baseContext = getContext();
        AppCompatActivity activityContext = null;
        while (baseContext instanceof ContextWrapper) {
            if (baseContext instanceof AppCompatActivity) {
                activityContext = (AppCompatActivity) baseContext;
                break;
            }
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }
        activity = activityContext;

        // Converts 3 dp to pixels; at a density of 2.0 this gives 6 px. The field is static, so
        // every instance shares the value set by the most recent constructor.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, activity.getResources().getDisplayMetrics());

        imageViews = new ArrayList<>();
        listeners = new ArrayList<>();

        // Creates all four slots up front; updateViews only toggles their visibility and size.
        for (int i = 0; i < 4; i++) {
            ImageView image = new ImageView(activity);
            imageViews.add(image);
            addView(image);
        }

        // The count view is added after the image views, so FrameLayout draws it on top of the
        // fourth image.
        countView = new TextView(activity);
        // Uses the theme background colour so the text stands out against the dimmed image.
        countView.setTextColor(MaterialColors.getColor(this, android.R.attr.colorBackground));
        countView.setGravity(Gravity.CENTER);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_huge));
        addView(countView);

        // Runs updateViews once after the first layout, then unregisters itself so later layout
        // passes don't reload the thumbnails.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateViews();
                MultiSelectImageView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Called when we know the width and height of this view.
     *
     * @param w    the new width
     * @param h    the new height
     * @param oldw the old width
     * @param oldh the old height
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // updateViews sizes the slots from these stored values.
        width = w;
        height = h;

        updateViews();
    }

    /**
     * Updates the images of this view.
     */
    public final void updateViews() {
        // Does nothing until a list is set, or when the first item is a Realm object that is no
        // longer valid. The cast assumes the deliverables are RealmObjects.
        if (deliverables == null || (!deliverables.isEmpty() && deliverables.get(0) != null && !RealmObject.isValid((RealmObject) deliverables.get(0)))) {
            return;
        }

        int deliverableCount = deliverables.size();

        for (int i = 0; i < 4; i++) {
            ImageView image = imageViews.get(i);

            if (i < deliverableCount) {
                image.setVisibility(VISIBLE);

                double widthMultiplier = 0.5;
                double heightMultiplier = 0.5;

                // Both dimensions default to half. One item fills the view, two split it into
                // full-height halves, and with three only the first is full height. For example,
                // in a 400x300 view with three items, slot 0 is 200x300 and slots 1 and 2 are
                // 200x150.
                if (deliverableCount == 1) {
                    heightMultiplier = 1;
                    widthMultiplier = 1;
                }
                else if (deliverableCount == 2) {
                    heightMultiplier = 1;
                }
                else if (deliverableCount == 3 && i == 0) {
                    heightMultiplier = 1;
                }

                LayoutParams params = new LayoutParams((int) (width * widthMultiplier), (int) (height * heightMultiplier));
                image.setLayoutParams(params);

                int gravity;
                if (i == 0) {
                    gravity = Gravity.TOP | Gravity.LEFT;
                }
                else if (i == 1) {
                    gravity = Gravity.TOP | Gravity.RIGHT;
                }
                else if (i == 2 && deliverableCount == 3) {
                    gravity = Gravity.BOTTOM | Gravity.RIGHT;
                }
                else if (i == 2) {
                    gravity = Gravity.BOTTOM | Gravity.LEFT;
                }
                else {
                    gravity = Gravity.BOTTOM | Gravity.RIGHT;
                }

                params.gravity = gravity;

                // Reset previous dimming
                image.setColorFilter(0);

                // Any filter set on slot 3 by an earlier call was just cleared above, so only the
                // current count decides whether it is dimmed.
                MediaDeliverable mediaDeliverable = deliverables.get(i);
                if (mediaDeliverable != null) {
                    String imagePath = mediaDeliverable.getMediaInfo().getPath();
                    // Focus defaults to the centre; an ImageDelivery supplies its own centre point
                    // instead.
                    float focusPointX = 0.5f;
                    float focusPointY = 0.5f;

                    if (mediaDeliverable instanceof ImageDelivery) {
                        ImageDelivery imageDelivery = (ImageDelivery) mediaDeliverable;
                        focusPointX = imageDelivery.getCenterPointX();
                        focusPointY = imageDelivery.getCenterPointY();
                    }

                    // Each thumbnail loads on its own max-priority thread, and the loader receives
                    // the total count.
                    Thread thread = new Thread(new MediaThumbnailLoader(this, mediaDeliverable.createDeliverableId(), imagePath, deliverableCount, focusPointX, focusPointY, image));
                    thread.setName("load_thumbnail_image");
                    thread.setPriority(Thread.MAX_PRIORITY);
                    thread.start();
                }
                else {
                    // A null entry shows plain white and counts as loaded at once, so the
                    // completion count can still be reached.
                    image.setImageDrawable(new ColorDrawable(Color.WHITE));
                    onImageLoaded();
                }
            }
            else {
                // Unused slots are hidden so they take up no space in the grid.
                image.setVisibility(GONE);
            }
        }

        if (deliverableCount > 4) {
            countView.setVisibility(VISIBLE);

            // For example, 7 deliverables show "+ 3".
            int toDisplayCount = deliverableCount - 4;

            ImageView imageView = imageViews.get(3);

            ColorMatrix colorMatrix = new ColorMatrix();

            // --- BRIGHTNESS ---
            float brightness = -50;
            // Clamped to the range -100..100. The value -50 is added to the R, G and B channels on
            // their 0–255 scale, which darkens the image.
            float bValue = Math.min(100, Math.max(-100, brightness));
            if (bValue != 0) {
                float[] bMat = new float[]{
                        1, 0, 0, 0, bValue,
                        0, 1, 0, 0, bValue,
                        0, 0, 1, 0, bValue,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                };
                ColorMatrix bMatrix = new ColorMatrix(bMat);
                colorMatrix.postConcat(bMatrix);
            }

            // --- SATURATION ---
            float saturation = -80;
            // -80 gives sValue 0.2 and sInv 0.8. Each channel becomes 0.2 of itself plus 0.8 of
            // the weighted luminance (0.3086, 0.6094, 0.0820), so the image is mostly grey.
            // Positive values are tripled before scaling.
            float sValue = Math.min(100, Math.max(-100, saturation));
            if (sValue != 0) {
                if (sValue > 0) {
                    sValue *= 3;
                }
                sValue = sValue / 100 + 1;
                float sInv = 1 - sValue;
                float R = 0.3086f * sInv;
                float G = 0.6094f * sInv;
                float B = 0.0820f * sInv;
                float[] sMat = new float[]{
                        R + sValue, G, B, 0, 0,
                        R, G + sValue, B, 0, 0,
                        R, G, B + sValue, 0, 0,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                };
                ColorMatrix sMatrix = new ColorMatrix(sMat);
                // postConcat makes this matrix apply after the brightness step.
                colorMatrix.postConcat(sMatrix);
            }

            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

            // The overlay covers the bottom-right quarter, the same cell as slot 3.
            LayoutParams params = new LayoutParams((int) (width / 2.0), (int) (height / 2.0));

            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            countView.setLayoutParams(params);
            countView.setText("+ " + toDisplayCount);
        }
        else {
            // Hidden when every deliverable fits into the four slots.
            countView.setVisibility(GONE);
        }
    }

    /**
     * Callback that onImageLoaded invokes on each registered listener once the expected number of
     * thumbnails has finished loading.
     */
    public interface GlideRequestListener {
        void onLoadComplete();
    }
}
