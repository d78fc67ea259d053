package net.melnorex.app.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.Player;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import net.melnorex.app.R;
import net.melnorex.app.databinding.ViewInsideRatioBinding;

/**
 * A layout that shows its children inside a container which either fills the layout
 * or keeps a given aspect ratio, animating between the two.
 */
public class InsideRatioLayout extends ConstraintLayout implements Player.Listener {

    public ConstraintLayout.LayoutParams layoutParams;
    public ViewInsideRatioBinding binding;
    public ValueAnimator fillAnimator;
    public ValueAnimator widthAnimator;
    public ValueAnimator heightAnimator;
    public boolean fill = true;
    public int    animationDuration = 300;
    public float  animatedWidth;
    public float  animatedHeight;
    public float  targetWidth;
    public float  targetHeight;

    /**
     * @see #setMaxRatio(float)
     */
    public float maxRatio = 16f / 9f;

    /**
     * @see #setCornerRadius(float)
     */
    public float cornerRadius = -1;

    /**
     * @see #setFillMargins(RectF)
     */
    public RectF fillMargins = new RectF();

    /**
     * @see #setOnRatioChangeListener(Listener)
     */
    public Listener ratioChangeListener;

    public InsideRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the children declared in XML into the inner inside_ratio_layout, so callers only
     * declare content and the container wraps it.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        final ViewInsideRatioBinding newBinding;

        // Save all children to add them later to the "inside_ratio_layout" view
        final ArrayList<View> viewsList = new ArrayList<>();
        // The children are collected first, because removeAllViewsInLayout() detaches them and the
        // loop would then see none.
        for (int childIndex = 0; childIndex < this.getChildCount(); childIndex++)
            viewsList.add(getChildAt(childIndex));

        // Clear all existing views in case they were inflated from the XML.
        // This allows us to encapsulate this functionality in the view.
        removeAllViewsInLayout();

        // Inflate the components (that will be added to the parent)
        inflate(getContext(), R.layout.view_inside_ratio, this);
        final CardView itemContainer = ViewBindings.findChildViewById(this, R.id.item_container_layout);
        if (itemContainer == null)
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.item_container_layout)));
        final ConstraintLayout insideRatioLayout = ViewBindings.findChildViewById(this, R.id.inside_ratio_layout);
        if (insideRatioLayout == null)
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.inside_ratio_layout)));
        // binding is only set here, and onSizeChanged() uses it as the sign that inflation has
        // finished.
        newBinding = binding = new ViewInsideRatioBinding(this, itemContainer, insideRatioLayout);

        // And now add all children back again!
        for (View view : viewsList)
            newBinding.insideRatioLayout.addView(view, view.getLayoutParams());

        layoutParams    = (ConstraintLayout.LayoutParams) binding.itemContainerLayout.getLayoutParams();
        widthAnimator   = new ValueAnimator().setDuration(animationDuration);
        heightAnimator  = new ValueAnimator().setDuration(animationDuration);
        fillAnimator    = new ValueAnimator().setDuration(animationDuration);

        // A negative radius means none was set before inflation, so the dimension resource is
        // used.
        if (cornerRadius < 0)
            cornerRadius = getResources().getDimension(R.dimen.home_item_corner_radius);

        // Setup animator listeners
        fillAnimator  .addUpdateListener(new ViewAnimationUpdateListener(this, 0)); // radius and fill margins
        // Only the width animator updates the layout and reads the height animator's current
        // value. Both are started together with the same duration, so each frame pairs matching
        // values, e.g. "16.0:9.0".
        widthAnimator.addUpdateListener(animation -> {
            // Apply the animated ratio to the container
            layoutParams.dimensionRatio = animation.getAnimatedValue() + ":" + heightAnimator.getAnimatedValue();
            itemContainer.setLayoutParams(layoutParams);
        });

        // Just to force initializing the fillAnimator with the default values
        fillAnimator.setFloatValues(0f, 0f);
        // And update the layout
        applyLayout(getWidth(), getHeight());
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (binding != null)
            applyLayout(width, height);
    }

    /**
     * width and height are the terms of the ratio, not pixel sizes; 1920 and 1080 become
     * "1920.0:1080.0".
     */
    public final void animateToRatio(float width, float height) {
        // The animators are only created in onFinishInflate().
        if (widthAnimator == null)
            return;

        // A running animation is finished first, so its target values are applied.
        if (widthAnimator.isStarted()) {
            // end() jumps to the end values and runs the update listener, so the previous target
            // ratio is applied before a new one starts.
            widthAnimator.end();
            heightAnimator.end();
        }

        // A null ratio means fill mode was last applied directly, or nothing was applied yet, so
        // there is no ratio to animate from.
        if (layoutParams.dimensionRatio == null || animationDuration == 0) {
            // No previous ratio or no animation duration: apply the layout directly.

            // The layout params are changed on the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (fill) {
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.dimensionRatio = null;
                } else {
                    // 0 is MATCH_CONSTRAINT, which lets dimensionRatio decide the container size.
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    layoutParams.dimensionRatio = width + ":" + height;
                }

                // Apply the layout params through the container's message queue
                binding.itemContainerLayout.post(() -> {
                    binding.itemContainerLayout.setLayoutParams(layoutParams);
                    if (ratioChangeListener != null)
                        ratioChangeListener.onRatioChanged();
                });
            } else {
                // Off the main thread, the layout params are also changed inside a post, so they
                // are only touched on the UI thread.
                binding.itemContainerLayout.post(() -> {
                    if (fill) {
                        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.dimensionRatio = null;
                    } else {
                        layoutParams.width = 0;
                        layoutParams.height = 0;
                        layoutParams.dimensionRatio = width + ":" + height;
                    }

                    // Then apply the layout params
                    binding.itemContainerLayout.post(() -> {
                        binding.itemContainerLayout.setLayoutParams(layoutParams);
                        if (ratioChangeListener != null)
                            ratioChangeListener.onRatioChanged();
                    });
                });
            }
        } else {
            // Animation can be performed, as there is a previous ratio applied
            if (!layoutParams.dimensionRatio.equalsIgnoreCase(width + ":" + height)) {
                widthAnimator.setFloatValues(animatedWidth, width);
                heightAnimator.setFloatValues(animatedHeight, height);

                widthAnimator.start();
                heightAnimator.start();
            }
        }

        // And update the target width and height.
        animatedWidth = width;
        animatedHeight = height;
    }

    /**
     * In fill mode the layout's own size is the ratio. When a ratio is already set, this animates
     * toward that size instead of switching to MATCH_PARENT.
     */
    public final void applyLayout(int sizeWidth, int sizeHeight) {
        if (fill)
            animateToRatio(sizeWidth, sizeHeight);
        else
            animateToRatio(targetWidth, targetHeight);
    }

    /**
     * Example with maxRatio 16/9: 3000x1000 becomes 1777.8x1000, and 1000x3000 becomes
     * 1000x1777.8. Equal sides stay unchanged.
     */
    public final void clampSizeToRatio(float sizeWidth, float sizeHeight) {
        // Limit the aspect ratio to maxRatio
        if (sizeWidth > sizeHeight) sizeWidth  = Math.min(sizeWidth,  maxRatio * sizeHeight);
        else                        sizeHeight = Math.min(sizeHeight, maxRatio * sizeWidth);

        // Save those values for a potential layout update.
        targetWidth = sizeWidth;
        targetHeight = sizeHeight;

        // Apply those values
        applyLayout(this.getWidth(), this.getHeight());
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;

        // The animators exist only after onFinishInflate(). Before that, the field alone is set
        // and used when they are created.
        if (widthAnimator != null) {
            widthAnimator.setDuration(animationDuration);
            heightAnimator.setDuration(animationDuration);
            fillAnimator.setDuration(animationDuration);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Needs onFinishInflate() to have run, since fillAnimator is used without a check.
     */
    public void setFill(boolean fill) {
        if (this.fill != fill) {
            this.fill = fill;

            // New view size = this one but "fill" flag changed
            applyLayout(this.getWidth(), this.getHeight());

            // Immediately change ratio mode
            fillAnimator.end();
            // After end(), the animated value is the previous target, so the corners animate from
            // there to 0 (fill) or 1 (ratio).
            fillAnimator.setFloatValues((float) fillAnimator.getAnimatedValue(), fill ? 0 : 1);
            fillAnimator.start();
        }
    }

    /**
     * Sets the margins used in fill mode.
     *
     * @param rect The margins to set, each one starting from its side.
     */
    public void setFillMargins(RectF rect) {
        fillMargins = rect;
    }

    /**
     * Takes effect on the next clampSizeToRatio() call only.
     */
    public void setMaxRatio(float maxRatio) {
        this.maxRatio = maxRatio;
    }

    /**
     * The listener is called only when a ratio is applied directly, not at the end of an
     * animation.
     */
    public void setOnRatioChangeListener(final Listener<Size> listener) {
        ratioChangeListener = listener;
    }

    public interface Listener<T> {
        void onRatioChanged();
    }
}
