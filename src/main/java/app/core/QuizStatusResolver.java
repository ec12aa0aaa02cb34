package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.video.qwinzo.models.QuizItem;

import java.util.Objects;

/**
 * A quiz's status from its times: 1 upcoming (before start), 2 live (from start until end), 3
 * closed (from end on); 0 when the start or end time is missing or unreadable. Also styles the
 * bottom navigation tabs, and holds the small log helpers the transport code uses.
 */
public final class QuizStatusResolver {
    public static final int UNKNOWN = 0;
    public static final int UPCOMING = 1;
    public static final int LIVE = 2;
    public static final int CLOSED = 3;

    private QuizStatusResolver() {
    }

    public static int getStatus(QuizItem quiz) {
        return statusAt(quiz, System.currentTimeMillis());
    }

    public static int resolveStatus(QuizItem quiz) {
        return getStatus(quiz);
    }

    public static int statusAt(QuizItem quiz, long now) {
        if (quiz == null) return UNKNOWN;
        long start = DateFormatter.toMillis(quiz.getStartTime());
        long end = DateFormatter.toMillis(quiz.getEndTime());
        if (start <= 0L || end <= 0L) return UNKNOWN;
        if (now < start) return UPCOMING;
        if (now < end) return LIVE;
        return CLOSED;
    }

    /** The selected tab's icon and label take the accent colour and bold text; the rest are muted. */
    public static void applyTabState(Context context, RequestData tab, boolean selected) {
        int color = ContextCompat.getColor(context, selected ? ColorRes.yellow_primary : ColorRes.text_secondary);
        if (tab.icon instanceof ImageView) {
            ((ImageView) tab.icon).setImageTintList(ColorStateList.valueOf(color));
        }
        if (tab.label instanceof TextView) {
            TextView label = (TextView) tab.label;
            label.setTextColor(color);
            label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Log tags are at most 23 characters on older Android versions. */
    public static String resolveTag(String tag) {
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void logException(String tag, String message, Throwable e) {
        String t = resolveTag(tag);
        if (Log.isLoggable(t, Log.ERROR)) {
            Log.e(t, message, e);
        }
    }

    public static void logValue(String tag, String format, Object value) {
        String t = resolveTag(tag);
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, value));
        }
    }

    /**
     * Equal values, two nulls included.
     */
    public static boolean valuesEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
