package net.melnorex.app.ui.views;

public final class InsideRatioLayoutRatioUpdater implements Runnable {
    public final InsideRatioLayout layout;
    public final float ratioWidth;
    public final float ratioHeight;

    public InsideRatioLayoutRatioUpdater(InsideRatioLayout insideRatioLayout, float ratioWidth, float ratioHeight) {
        this.layout = insideRatioLayout;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    /**
     * Scales by 100 and truncates, keeping two decimals. For example, 1.777 by 1.0 becomes
     * "177:100".
     */
    @Override
    public final void run() {
        // Apply the ratio, scaled to whole numbers.
        // Width/Height naming refers to the aspect-ratio, not the particular size.
        layout.layoutParams.dimensionRatio = (int) (ratioWidth * 100) + ":" + (int) (ratioHeight * 100);
        layout.binding.cardView.setLayoutParams(layout.layoutParams);
    }
}
