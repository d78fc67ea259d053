package net.melnorex.app.utilities;

import android.graphics.PointF;

import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;

/**
 * The point of a sent picture (0..1 of its width and height) the frame keeps in view when it crops.
 */
public class CenterPointHelper {

    /** The middle: what a picture nobody positioned uses. */
    public static final PointF defaultCenter = new PointF(0.5f, 0.5f);

    /** The delivery's saved point; deliveries that carry none (videos, events) give the middle. */
    public static PointF getCenterPoint(final Object delivery) {
        if (delivery instanceof ImageDelivery) {
            return new PointF(((ImageDelivery) delivery).getCenterPointX(), ((ImageDelivery) delivery).getCenterPointY());
        }
        if (delivery instanceof GreetingDelivery) {
            return new PointF(((GreetingDelivery) delivery).getCenterPointX(), ((GreetingDelivery) delivery).getCenterPointY());
        }
        return new PointF(defaultCenter.x, defaultCenter.y);
    }
}
