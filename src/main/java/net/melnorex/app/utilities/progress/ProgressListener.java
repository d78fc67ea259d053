/*
 * Callback that receives progress updates, as combined progresses do from their children.
 */
package net.melnorex.app.utilities.progress;

public interface ProgressListener {
    /**
     *
     * @param progress 0 = 0%, 0.5 = 50%, 1 = 100%
     */
    void onProgress(float progress);
}
