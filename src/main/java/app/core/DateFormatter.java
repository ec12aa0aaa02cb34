package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The backend's times are India time, "yyyy-MM-dd HH:mm:ss" (seconds optional). These parse them
 * and format them for display in the same zone. A null or blank time shows as "", and a time that
 * does not parse is shown as given.
 */
public final class DateFormatter {
    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Kolkata");
    public static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};

    private DateFormatter() {
    }

    /** Epoch millis of a server time, or 0 when it is missing or does not parse. */
    public static long toMillis(String time) {
        Date date = parse(time);
        return date == null ? 0L : date.getTime();
    }

    /** Date and time, e.g. "05 Mar 2026, 07:30 PM". */
    public static String format(String time) {
        return formatWith(time, "dd MMM yyyy, hh:mm a");
    }

    /** Date only, e.g. "05 Mar 2026". */
    public static String formatDate(String time) {
        return formatWith(time, "dd MMM yyyy");
    }

    /** Time only, e.g. "07:30 PM", for the quiz cards. */
    public static String formatTime(String time) {
        return formatWith(time, "hh:mm a");
    }

    /** The result time on the pending screen, e.g. "05 Mar, 07:30 PM". */
    public static String formatDisplay(String time) {
        return formatWith(time, "dd MMM, hh:mm a");
    }

    public static Date parse(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        for (String pattern : SERVER_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(ZONE);
            format.setLenient(false);
            try {
                return format.parse(time.trim());
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static String formatWith(String time, String pattern) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(ZONE);
        return format.format(date);
    }
}
