/*
 * Serves as one animator update listener for three unrelated animations. The mode chooses the
 * animation, and the untyped target and view fields are cast to match it. Mode 0 pushes the
 * animated float into an app bar's shape drawable and then notifies the app bar's lift listeners.
 * Mode 1 writes the float into a ConstraintLayout dimension ratio and reapplies the params. Every
 * other mode hands the update to a ViewPropertyAnimatorCompat helper.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Cast per mode: AppBarLayout for 0, ConstraintLayout.LayoutParams for 1,
     * ViewPropertyAnimatorUpdateListener otherwise; a mismatched pairing throws ClassCastException
     * on the first frame.
     */
    public final Object target;

    public final Object view;

    public final byte mode;

    public AnimationUpdateListener(Object obj, Object obj2, byte mode){

        this.mode = mode;

        this.target = obj;

        this.view = obj2;

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator){

        Object view = this.view;
        Object target = this.target;
        switch (this.mode){
            case 0x00: {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) view;

                int i = AppBarLayout.M;
                // The animator must produce Float values here, as ValueAnimator.ofFloat does, or
                // the cast fails.
                Float value = (Float) valueAnimator.getAnimatedValue();

                float args = value.floatValue();
                shapeDrawable.r(args);

                Drawable drawable = appBarLayout.I;

                // The app bar's stored drawable gets the same value only when it is also a
                // MaterialShapeDrawable; other drawable types are left alone.
                if (drawable instanceof MaterialShapeDrawable) {

                    ((MaterialShapeDrawable) drawable).r(args);

                }

                ArrayList arrayList = appBarLayout.C;

                int size = arrayList.size();

                for (int i2 = 0; i2 < size; i2++) {

                    ((AppBarLayout.LiftOnScrollListener) arrayList.get(i2)).onUpdate();

                }

                Iterator iterator = appBarLayout.D.iterator();

                if (iterator.hasNext() == true) {

                    ((AppBarLayout.LiftOnScrollProgressListener) iterator.next()).a();

                    throw null;
                }
            }
            break;
            case 0x01: {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) target;
                View view2 = (View) view;

                Object animatedValue = valueAnimator.getAnimatedValue();

                float args = ((Float) animatedValue).floatValue();

                StringBuilder bld = new StringBuilder();
                // Appending a float uses Float.toString, so 1.5f becomes "1.5" and 2f becomes
                // "2.0".
                bld.append(args);

                layoutParams.dimensionRatio = bld.toString();

                // Passing the params back through setLayoutParams requests a new layout, so the
                // changed ratio is measured.
                view2.setLayoutParams(layoutParams);
            }
            break;
            default:

                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener) target, (View) view, valueAnimator);
                break;
        }

    }
}
