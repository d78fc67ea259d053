package net.melnorex.app.utilities.progress;

/**
 * The base class of a progress. Could be handled by progress listeners
 */
public abstract class Progress {
    public ProgressListener listener = null;
    /**
     * Read by CombinedWeightedProgress when averaging; NaiveCombinedProgress ignores it.
     */
    public float weight = 1;

    public Progress() {
    }

    // logic

    /**
     * Get's called by a child progress object
     */
    public void onProgress(float progress) {
        // The child's value is not used; this object's own progress is recomputed and forwarded.
        notifyListener();
    }

    // getters

    /**
     * Get the clamped progress value for this progress
     * @see #getRawProgress()
     * @return a clamped value
     */
    public float getClampedProgress() {
        return Math.min(getRawProgress(), 1);
    }
    /**
     * Get the raw progress value of some progress
     * @see #getClampedProgress()
     * @return an un-clamped value. Can be greater then 100% or lower then 0%
     */
    public abstract float getRawProgress();

    // setter

    /**
     * Notify the registered listener about the clamped progress
     */
    public final void notifyListener() {
        float progress = getClampedProgress();
        // Sends the clamped value, which is capped at 1 but not raised from below 0. A listener
        // must be set first, as it is called without a null check.
        listener.onProgress(progress);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    // helper

    @Override
    public String toString() {
        return "Progress{" +
                "progress=" + getClampedProgress() +
                "Weightedprogress=" + getRawProgress() * weight +
                ", weight=" + weight +
                '}';
    }
}
