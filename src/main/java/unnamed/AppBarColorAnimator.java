/*
 * Animates an app bar's background colour on every animator frame. Each frame's colour comes from
 * the animator's float value, the layout's H and the default colour of the given list, and it is
 * set on the shape drawable. The same colour may tint the layout's I, and then the layout's
 * lift-on-scroll listeners are notified. The layout's fields are read again on every update, so
 * changes made between frames show on the next frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final Integer tint;
    private final ColorStateList defaultColors;
    private final MaterialShapeDrawable shapeDrawable;
    private final AppBarLayout appBarLayout;

    public AppBarColorAnimator(AppBarLayout sink, ColorStateList defaultColors, MaterialShapeDrawable shapeDrawable, Integer asset) {
        this.appBarLayout = sink;
        this.defaultColors = defaultColors;
        this.shapeDrawable = shapeDrawable;
        this.tint = asset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int i = AppBarLayout.M;
        AppBarLayout appBarLayout = this.appBarLayout;
        AbstractCollection collection = appBarLayout.D;
        ArrayList arrayList = appBarLayout.C;
        Object animatedValue = animator.getAnimatedValue();
        // The animated value must be a Float or this cast throws; the colour computed from it is
        // used for both the drawable and the optional tint.
        int color = MaterialColors.f(((Float) animatedValue).floatValue(), appBarLayout.H, this.defaultColors.getDefaultColor());
        ColorStateList valueOf = ColorStateList.valueOf(color);
        MaterialShapeDrawable materialShapeDrawable = this.shapeDrawable;
        materialShapeDrawable.s(valueOf);
        if (appBarLayout.I != null) {
            Integer current = appBarLayout.J;
            if (current != null && current.equals(this.tint)) {
                appBarLayout.I.setTint(color);
            }
        }
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AppBarLayout.LiftOnScrollListener listener = (AppBarLayout.LiftOnScrollListener) it.next();
                // The drawable's b.c is checked again for each listener in C, and a listener is
                // called only while that field is non-null.
                if (materialShapeDrawable.b.c != null) {
                    listener.onUpdate();
                }
            }
        }
        if (!collection.isEmpty()) {
            Iterator it2 = collection.iterator();
            if (it2.hasNext()) {
                ((AppBarLayout.LiftOnScrollProgressListener) it2.next()).a();
                throw null;
            }
        }
    }
}
