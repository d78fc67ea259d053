/*
 * Holds a progress value set directly by the caller and reports it unchanged as raw progress. The
 * value is stored before the listener is notified, so the listener reads the new value.
 */
package net.melnorex.app.utilities.progress;

public class PercentageProgress extends Progress {
    public float value;

    public PercentageProgress() {
    }

    // getters

    @Override
    public final float getRawProgress() {
        return value;
    }

    // setter

    @Override
    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public final void setValue(float value) {
        this.value = value;
        notifyListener();
    }
}
