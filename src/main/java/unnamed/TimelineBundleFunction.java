package unnamed;

import android.os.Bundle;

import androidx.media3.common.Timeline;

import com.google.common.base.Function;

/**
 * Guava function that passes a Bundle to Timeline with a fixed index. Type 0 uses Timeline.a and
 * any other value uses Timeline.b. Input that is not a Bundle throws ClassCastException.
 */
public final class TimelineBundleFunction implements Function {
    /**
     * The type of the operation.
     */
    public final byte type;
    /**
     * The index passed to the Timeline factory with each bundle.
     */
    public final int index;

    /**
     * Instantiates a new {@link TimelineBundleFunction}.
     *
     * @param index The index passed with each bundle.
     * @param type  The type of the operation.
     */
    public TimelineBundleFunction(int index, final byte type) {
        this.type = type;
        this.index = index;
    }

    @Override
    public final Object apply(Object object) {
        byte type = this.type;
        int index = this.index;
        Bundle bundle = (Bundle) object;

        switch (type) {
            case 0:
                return Timeline.a(index, bundle);
            default:
                return Timeline.b(index, bundle);
        }
    }
}
