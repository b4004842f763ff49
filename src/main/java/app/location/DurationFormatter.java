/*
 * Formats a millisecond count as compact text such as 1d2h3m4s5ms into a caller's StringBuilder,
 * writing only the non-zero units; the class also holds shared static formatting objects.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * @noinspection ALL
 */
public abstract class DurationFormatter {
    /**
     * Locale.ROOT keeps the month-day timestamp layout independent of the device locale.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
    public static final StringBuilder sharedBuilder;

    static {
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
        sharedBuilder = new StringBuilder(33);
    }

    public static void appendDuration(long duration, StringBuilder sb) {
        if (duration == 0) {
            sb.append("0s");
            return;
        }

        // Twenty-seven characters fit the longest possible output, -106751991167d7h12m55s808ms, so
        // the appends below need no regrowth.
        sb.ensureCapacity(sb.length() + 27);

        boolean wasMinValue = false;
        if (duration < 0) {
            sb.append("-");
            if (duration != Long.MIN_VALUE) {
                duration = -duration;
            } else {
                // Long.MIN_VALUE cannot be negated, continue with Long.MAX_VALUE
                duration = Long.MAX_VALUE;
                wasMinValue = true;
            }
        }

        // Each unit takes the whole count and passes on the remainder: 90061001 gives 1d1h1m1s1ms,
        // and 3600000 gives just 1h.
        if (duration >= 86400000) {
            sb.append(duration / 86400000);
            sb.append("d");
            duration %= 86400000;
        }

        if (wasMinValue) {
            // remainder of 2^63 after the whole days
            duration = 25975808;
        }

        if (duration >= 3600000) {
            sb.append(duration / 3600000);
            sb.append("h");
            duration %= 3600000;
        }

        if (duration >= 60000) {
            sb.append(duration / 60000);
            sb.append("m");
            duration %= 60000;
        }

        if (duration >= 1000) {
            sb.append(duration / 1000);
            sb.append("s");
            duration %= 1000;
        }

        // Only a non-zero remainder is written, so 2000 gives 2s with no ms part.
        if (duration > 0) {
            sb.append(duration);
            sb.append("ms");
        }
    }
}
