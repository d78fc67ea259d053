package net.melnorex.app.utilities.progress;

/**
 * Can handle tick count and distributes a progress based on this number
 */
public class TickProgress extends Progress {
    public final int total; // how many ticks representing 100%
    public int ticks = 0; // the current ticks value

    public TickProgress(int total) {
        this.total = total;
    }

    // getter

    @Override
    public final float getRawProgress() {
        // Float division: total 4 with 3 ticks gives 0.75, and ticks beyond total exceed 1. A
        // total of 0 gives NaN at zero ticks and Infinity after.
        return (float) ticks / total;
    }

    // setter

    @Override
    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    // functional

    /**
     * Increase the current tickValue by 1
     */
    public final void tick() {
        ticks++;
        notifyListener();
    }
}
