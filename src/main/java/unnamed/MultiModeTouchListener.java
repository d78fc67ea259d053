/*
 * Serves two touch behaviours chosen by mode. Mode 0 lets the user drag the event picture preview
 * to pan it inside its view. Mode 1 forwards touches to a DragStartHelper, and any other mode
 * returns false. For panning, the pivot and the normalized offsets pictureTx and pictureTy are
 * stored on the ACreateEvent, so each move continues from the previous one. A down event is needed
 * first to set the pivot.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.DragStartHelper;

import net.melnorex.app.ui.activities.calendar.ACreateEvent;
import net.melnorex.app.ui.views.ExtendedImageView;

public final class MultiModeTouchListener implements View.OnTouchListener {
    public final byte mode;
    public final Object target;

    public MultiModeTouchListener(byte mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        byte currentMode = this.mode;
        Object target2 = this.target;
        switch (currentMode) {
            case 0:
                ACreateEvent createEvent = (ACreateEvent) target2;
                // With no drawable there is nothing to pan, so the touch is left unconsumed.
                if (createEvent.binding.picturePreview.getDrawable() == null) {
                    return false;
                }
                switch (motionEvent.getAction()) {
                    case 0:
                        // On down (action 0), the parent is told not to intercept, so a scrolling
                        // container does not take over the drag. Up (1) and cancel (3) release
                        // that request again.
                        if (view.getParent() != null) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        createEvent.pivotX = motionEvent.getRawX();
                        createEvent.pivotY = motionEvent.getRawY();
                        break;
                    case 1:
                    case 3:
                        if (view.getParent() != null) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        }
                        break;
                    case 2:
                        // On move (action 2), rawX and rawY are the finger travel in screen pixels
                        // since the last handled event.
                        float rawX = motionEvent.getRawX() - createEvent.pivotX;
                        float rawY = motionEvent.getRawY() - createEvent.pivotY;
                        int intrinsicWidth = createEvent.binding.picturePreview.getDrawable().getIntrinsicWidth();
                        int intrinsicHeight = createEvent.binding.picturePreview.getDrawable().getIntrinsicHeight();
                        int width = createEvent.binding.picturePreview.getWidth();
                        int height = createEvent.binding.picturePreview.getHeight();
                        float f = (float) width;
                        float f2 = (float) height;
                        float f3 = (float) intrinsicWidth;
                        float f4 = (float) intrinsicHeight;
                        // Half of the overflow along the axis on which the scaled image exceeds the view
                        if (f3 / f4 >= f / f2) {
                            // In this branch the image is scaled to the view height, so only
                            // horizontal panning applies. For example, a 2000x1000 image in a
                            // 500x500 view scales to 1000 wide, giving f5 = (1000 - 500) / 2 =
                            // 250.
                            float f5 = (((f2 / f4) * f3) - ((float) width)) / 2.0f;
                            if (f5 > 0.0f) {
                                // An offset of 0.5 means centred. The offset is turned into pixels
                                // in [-f5, f5], the move is added and clamped, then the result is
                                // mapped back, which keeps offsets between 0 and 1. With f5 = 250
                                // and pictureTx = 0.5, a 100 pixel drag right gives 0.5 - 100 /
                                // 500 = 0.3.
                                createEvent.pictureTx = 0.5f - (Math.max(-f5, Math.min(f5, ((0.5f - createEvent.pictureTx) * 2.0f * f5) + rawX)) / (f5 * 2.0f));
                            }
                        } else {
                            // Relatively taller images scale to the view width and pan vertically,
                            // using the same formula with f6.
                            float f6 = (((f / f3) * f4) - ((float) height)) / 2.0f;
                            if (f6 > 0.0f) {
                                createEvent.pictureTy = 0.5f - (Math.max(-f6, Math.min(f6, ((0.5f - createEvent.pictureTy) * 2.0f * f6) + rawY)) / (f6 * 2.0f));
                            }
                        }
                        ExtendedImageView imageView = createEvent.binding.picturePreview;
                        float pictureTx = createEvent.pictureTx;
                        float pictureTy = createEvent.pictureTy;
                        if (imageView.getDrawable() != null) {
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                            imageView.setImageMatrix(ACreateEvent.createFitMatrix(imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight(), imageView.getWidth(), imageView.getHeight(), pictureTx, pictureTy));
                        }
                        // Resetting the pivot makes the next move measure only new travel, not the
                        // total since the down event.
                        createEvent.pivotX = motionEvent.getRawX();
                        createEvent.pivotY = motionEvent.getRawY();
                        break;
                    default:
                        return false;
                }
                return true;
            case 1:
                return ((DragStartHelper) target2).onTouch(view, motionEvent);
        }
        return false;
    }
}
