package net.melnorex.app.utilities;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormattingHelper {
    /**
     * Formats a {@link Long} in ms to the format "MM:SS"
     *
     * @param durationMs the duration in ms
     * @return the formatted duration
     */
    public static String formatDuration(long durationMs) {
        // Minutes are not wrapped at one hour: 3725000 ms gives 62 minutes and 5 seconds, shown as
        // "62:05".
        return String.format(
                Locale.ENGLISH,
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(durationMs),
                (durationMs / 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))
        );
    }
}
