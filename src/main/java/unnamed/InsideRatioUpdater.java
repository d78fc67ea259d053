/*
 * Rewrites the dimension ratio of an InsideRatioLayout's item container when run, then reapplies
 * the layout params so the new ratio takes effect.
 */
package unnamed;

import net.melnorex.app.ui.views.InsideRatioLayout;

public final class InsideRatioUpdater implements Runnable {
    public final float width;
    public final InsideRatioLayout layout;
    public final float height;

    public InsideRatioUpdater(InsideRatioLayout insideRatioLayout, float f, float f2) {
        this.layout = insideRatioLayout;
        this.width = f;
        this.height = f2;
    }

    @Override
    public final void run() {
        int i = 0;
        InsideRatioLayout insideRatioLayout = this.layout;
        // Each side is scaled by 100 and truncated, so 1.777 by 1 becomes "177:100".
        insideRatioLayout.layoutParams.dimensionRatio = ((int) (this.width * 100.0f)) + ":" + ((int) (this.height * 100.0f));
        insideRatioLayout.binding.itemContainerLayout.setLayoutParams(insideRatioLayout.layoutParams);
    }
}
