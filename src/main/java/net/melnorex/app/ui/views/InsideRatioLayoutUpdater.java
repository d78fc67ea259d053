/*
 * Pushes the layout's shared params to its card. Mode 0 only reapplies them; any other mode first
 * rebuilds the ratio from the width and height animators and then notifies the ratio listener.
 */
package net.melnorex.app.ui.views;

import android.util.Size;

public final class InsideRatioLayoutUpdater implements Runnable {
    public final int mode;
    public InsideRatioLayoutUpdater(InsideRatioLayout parentClass, int mode) {
        this.mode = mode;
        this.layout = parentClass;
    }

    public final InsideRatioLayout layout;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                layout.binding.cardView.setLayoutParams(layout.layoutParams);
                break;
            default:
                // Apply the animated ratio.
                // Width/Height naming refers to the aspect-ratio, not the particular size.
                layout.layoutParams.dimensionRatio = layout.widthAnimator.getAnimatedValue() + ":" + layout.heightAnimator.getAnimatedValue();
                layout.binding.cardView.setLayoutParams(layout.layoutParams);

                // Trigger the update-event callback.
                InsideRatioLayout.Listener ratioChangeListener = layout.ratioChangeListener;
                if (ratioChangeListener != null) {
                    Size size = new Size((Integer) layout.widthAnimator.getAnimatedValue(), (Integer) layout.heightAnimator.getAnimatedValue());
                    // The listener is called only when one is set, and it receives no arguments.
                    ratioChangeListener.onRatioChanged();
                }
                break;
        }
    }
}
