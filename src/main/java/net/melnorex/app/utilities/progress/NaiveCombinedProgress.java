package net.melnorex.app.utilities.progress;

import java.util.ArrayList;

/**
 * This progress implementation takes multiple handled progresses and splits up 1 (100%) progress into the number of occupants
 */
public class NaiveCombinedProgress extends Progress implements ProgressListener {
    public final ArrayList<Progress> children = new ArrayList<>();
    /**
     * If the number of children is not the final count, specify it here
     */
    public int expectedCount;

    public NaiveCombinedProgress() {
    }

    // getter

    @Override
    public final float getClampedProgress() {
        // Each child is capped at 1 before averaging and weights are ignored, e.g. expectedCount 4
        // with two finished children gives 0.5.
        float progress = 0;
        for (Progress child : children) {
            progress += Math.min(1, child.getRawProgress());
        }
        return progress / Math.max(children.size(), expectedCount);
    }

    @Override
    public final float getRawProgress() {
        float progress = 0;
        for (Progress child : children) {
            progress += child.getRawProgress();
        }
        // With no children and expectedCount 0 this is 0f / 0, which is NaN.
        return progress / Math.max(children.size(), expectedCount);
    }

    // setter

    @Override
    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    // functional

    /**
     * Add this child to be a part of the progress
     */
    public final void addChild(Progress progress) {
        progress.setListener(this);
        children.add(progress);
    }
}
