/*
 * Appends a millisecond duration to a StringBuilder as day, hour, minute, second and millisecond
 * parts, dropping each part that is zero. For example, 90061001 becomes "1d1h1m1s1ms" and 60000
 * becomes "1m". Negative values get a leading minus, and zero gives "0s".
 */
package app.location.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DurationFormatter {

    private static final SimpleDateFormat WITH_MILLIS = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
    private static final SimpleDateFormat WITHOUT_MILLIS = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);

    public static void appendDuration(long duration, StringBuilder builder) {
        if(duration == 0L) {
            builder.append("0s");
        } else {
            builder.ensureCapacity(builder.length() + 27);
            boolean overflowed = false;
            if(duration < 0L) {
                builder.append("-");
                // Negating Long.MIN_VALUE would overflow, so the magnitude starts one lower and
                // the missing millisecond is added back after the days are taken out.
                if(duration == -9223372036854775808L) {
                    duration = 9223372036854775807L;
                    overflowed = true;
                } else {
                    duration = -duration;
                }
            }

            if(duration >= 86400000L) {
                builder.append(duration / 86400000L);
                builder.append("d");
                duration %= 86400000L;
            }

            if(overflowed) {
                ++duration;
            }

            if(duration >= 3600000L) {
                builder.append(duration / 3600000L);
                builder.append("h");
                duration %= 3600000L;
            }

            if(duration >= 60000L) {
                builder.append(duration / 60000L);
                builder.append("m");
                duration %= 60000L;
            }

            if(duration >= 1000L) {
                builder.append(duration / 1000L);
                builder.append("s");
                duration %= 1000L;
            }

            // Appends any remainder under a second, as in -1500, which gives "-1s500ms".
            if(duration > 0L) {
                builder.append(duration);
                builder.append("ms");
            }
        }

    }
}
