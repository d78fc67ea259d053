/*
 * Sets the card's corner radius and reapplies the layout's shared params, so margins written to
 * them during an animation take effect together with the radius.
 */
package net.melnorex.app.ui.views;

public final class InsideRatioLayoutRadiusUpdater implements Runnable {
    public final InsideRatioLayout layout;
    public final float radius;

    public InsideRatioLayoutRadiusUpdater(InsideRatioLayout layout, float radius) {
        this.layout = layout;
        this.radius = radius;
    }

    @Override
    public final void run() {
        // Set the corner radius.
        layout.binding.cardView.setRadius(radius);
        layout.binding.cardView.setLayoutParams(layout.layoutParams);
    }
}
