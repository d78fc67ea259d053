/*
 * Turns a duration in milliseconds into a localized "count unit" phrase. It uses the largest unit
 * whose count exceeds one, and a fixed phrase for 50 years or more.
 */
package net.melnorex.app.utilities;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;

public class DateHelper {
    public static String formatRelativeTime(long d) {
        Context context = MainApplication.appContext;

        // Each conversion truncates, so 119 minutes counts as 1 hour.
        long minutes = TimeUnit.MINUTES.convert(d, TimeUnit.MILLISECONDS);
        long hours = TimeUnit.HOURS.convert(d, TimeUnit.MILLISECONDS);
        long days = TimeUnit.DAYS.convert(d, TimeUnit.MILLISECONDS);
        // A month is taken as 30 days and a year as 12 such months, which is 360 days.
        long months = (long) Math.floor((double) days / 30);
        long years = (long) Math.floor((double) months / 12);
        long num;
        String timeUnit;

        if (years >= 50) {
            return context.getString(R.string.relative_time_long_ago);
        }

        // The strict test sends a count of exactly 1 to the next smaller unit. For example, 547
        // days gives months 18 and years 1, so the result is "18" months.
        if (years > 1) {
            num = years;
            timeUnit = context.getString(R.string.relative_time_year);
        } else if (months > 1) {
            num = months;
            timeUnit = context.getString(R.string.relative_time_month);
        } else if (days > 1) {
            num = days;
            timeUnit = context.getString(R.string.relative_time_day);
        } else if (hours > 1) {
            num = hours;
            timeUnit = context.getString(R.string.relative_time_hour);
        } else if (minutes > 1) {
            num = minutes;
            timeUnit = context.getString(R.string.relative_time_minute);
        } else {
            // Anything under two minutes, such as 90,000 ms, is reported as 1 of the second unit.
            num = 1;
            timeUnit = context.getString(R.string.relative_time_second);
        }

        // The unit string is the same whatever the count, and both values go into the
        // relative_time format.
        return String.format(context.getString(R.string.relative_time), String.valueOf(num), timeUnit);
    }
}
