package net.melnorex.app.utilities;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * A process-wide singleton keyed by tag. Times come from elapsedRealtime, so wall-clock changes do
 * not affect them.
 */
public class TimeLogging {

    public static final TimeLogging instance;
    /** The name callers use for {@link #instance}. */
    public static final TimeLogging INSTANCE;
    public HashMap<String, Long> elapsedTimes;
    /** The names callers use for {@link #elapsedTimes}: the same map. */
    public HashMap<String, Long> stopTimes;
    public HashMap<String, Long> endTimes;
    public HashMap<String, Long> startTimes;

    static {
        TimeLogging logging = new TimeLogging();
        logging.elapsedTimes = new HashMap<>();
        logging.stopTimes = logging.elapsedTimes;
        logging.endTimes = logging.elapsedTimes;
        logging.startTimes = new HashMap<>();
        instance = logging;
        INSTANCE = logging;
    }

    public final long getElapsedTime(String tag) {
        // Returns -1 when the tag has never been stopped.
        return elapsedTimes.get(tag) == null ? -1 : elapsedTimes.get(tag);
    }

    /**
     * Starts a timer with a tag
     *
     * @param tag tag of the timer
     */
    public final void startTimer(String tag) {
        LogHelper.isLoggingEnabled();
        if (startTimes.get(tag) != null) {
            // A duplicate start is reported but not refused. The new start overwrites the old one,
            // so the earlier interval is lost.
            LogHelper.recordException(new RuntimeException("Timer with tag [" + tag + "] already running!"));
        }
        startTimes.put(tag, SystemClock.elapsedRealtime());
    }

    /**
     * Stops a timer with a tag
     *
     * @param tag tag of the timer
     */
    public final void stopTimer(String tag) {
        LogHelper.isLoggingEnabled();
        Long startTime = startTimes.get(tag);
        if (startTime == null) {
            LogHelper.recordException(new RuntimeException("Timer with tag [" + tag + "] never started!"));
        } else {
            long elapsedTime = SystemClock.elapsedRealtime() - startTime;
            // Intervals add up per tag: a stop after 200 ms and a later one after 300 ms give 500.
            elapsedTime = elapsedTimes.get(tag) == null ? elapsedTime : elapsedTime + elapsedTimes.get(tag);
            elapsedTimes.put(tag, elapsedTime);
            // Removing the start lets the tag be started again without a report.
            startTimes.remove(tag);
        }
    }

    // Names callers use for the members above.

    public final void start(String tag) {
        startTimer(tag);
    }

    public final void startMeasurement(String tag) {
        startTimer(tag);
    }

    public final void stop(String tag) {
        stopTimer(tag);
    }

    public final void end(String tag) {
        stopTimer(tag);
    }

    public final long getDuration(String tag) {
        return getElapsedTime(tag);
    }

    /**
     * True between a start and its stop.
     */
    public final boolean isRunning(String tag) {
        return startTimes.get(tag) != null;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        // Follows HashMap order, so the lines come in no fixed order.
        for (Map.Entry<String, Long> entry : elapsedTimes.entrySet()) {
            b.append(entry.getKey()).append(" : ").append(entry.getValue()).append("\n");
        }
        return b.toString();
    }
}
