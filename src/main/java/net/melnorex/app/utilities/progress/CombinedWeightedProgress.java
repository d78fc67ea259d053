/*
 * Combines named child progresses into one weighted average. Each added child reports to this
 * object as its listener, and every child update recomputes the average and passes the clamped
 * value up to this object's own listener.
 */
package net.melnorex.app.utilities.progress;

import java.util.HashMap;

import net.melnorex.app.utilities.LogHelper;

public class CombinedWeightedProgress extends Progress implements ProgressListener {
    public final HashMap<String, Progress> children = new HashMap<>();

    public CombinedWeightedProgress() {
    }

    // listener

    @Override
    public final void onProgress(float progress) {
        children.toString();
        LogHelper.isLoggingEnabled();
        getClampedProgress();
        LogHelper.isLoggingEnabled();
        // The float argument is not used; the value passed upward is recomputed from all children.
        notifyListener();
    }

    // getters

    @Override
    public final float getClampedProgress() {
        // Only the upper bound is capped, so a negative raw value passes through.
        return Math.min(getRawProgress(), 1);
    }

    @Override
    public final float getRawProgress() {
        // weights might not sum up to 1, so to be sure get the sum of weights and divide or progress by it
        float progress = 0;
        for (Progress progressObject : children.values()) {
            // Example: raw 0.5 at weight 1 and raw 1.0 at weight 3 sum to 3.5, and dividing by the
            // weight sum of 4 gives 0.875.
            progress += progressObject.getRawProgress() * progressObject.weight;
        }

        float weightSum = 0;
        for (Progress baseProgress : children.values()) {
            weightSum += baseProgress.weight;
        }

        // An empty map also lands here and yields 0.
        if (weightSum == 0) {
            // avoid dividing by zero
            return 0;
        }

        return progress / weightSum;
    }

    @Override
    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    // functionality

    public final void addChild(Progress progress, String key) {
        progress.setListener(this);
        // Reusing a key replaces the stored child, but the replaced child still has this object as
        // its listener.
        children.put(key, progress);
    }

    public final Progress getChild(String key) {
        return children.get(key);
    }
}
