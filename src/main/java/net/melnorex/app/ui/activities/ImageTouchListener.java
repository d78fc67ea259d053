package net.melnorex.app.ui.activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags on the picture screen's frame (kind 1): the gesture detector moves the picture, and when
 * the finger lifts the shown part is stored as the picture's center point (0..1 of the overflow).
 * On the greeting screen (kind 0) the greeting view drags the photo itself; when the finger lifts
 * its center point is stored.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final ToolbarActivity activity;
    public final int kind;

    public ImageTouchListener(ToolbarActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.kind == 0) {
            final AAdjustGreeting greeting = (AAdjustGreeting) this.activity;
            if (event.getActionMasked() == MotionEvent.ACTION_UP && greeting.greetingDelivery != null) {
                greeting.centerPoint = greeting.binding.greetingsView.getCenterPoint();
                greeting.realm.executeTransaction(r -> {
                    greeting.greetingDelivery.setCenterPointX(greeting.centerPoint.x);
                    greeting.greetingDelivery.setCenterPointY(greeting.centerPoint.y);
                });
            }
            return false;
        }
        final AAdjustPicture activity = (AAdjustPicture) this.activity;
        if (activity.gestureDetector == null || activity.selectedImageDelivery == null) {
            return false;
        }
        activity.gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !Float.isNaN(activity.translationX) && !Float.isNaN(activity.translationY)) {
            final float overflowX = activity.pictureWidth - activity.screenWidth;
            final float overflowY = activity.pictureHeight - activity.screenWidth;
            final float centerX = overflowX > 0 ? -activity.translationX / overflowX : 0.5f;
            final float centerY = overflowY > 0 ? -activity.translationY / overflowY : 0.5f;
            activity.realm.executeTransaction(r -> {
                activity.selectedImageDelivery.setCenterPointX(centerX);
                activity.selectedImageDelivery.setCenterPointY(centerY);
            });
            activity.updateFocusMarkers();
        }
        return true;
    }
}
