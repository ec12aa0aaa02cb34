package app.core;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.User;

import java.util.Locale;

/**
 * Account state and prize texts shared by the quiz screens.
 */
public final class AccountUtils {
    /** Set while a blocked notice is on screen, so repeated taps do not stack notices. */
    public static boolean dialogShowing = false;

    /** A null user (nobody signed in) counts as not blocked. */
    public static boolean isBlocked(User user) {
        return user != null && user.isBlocked();
    }

    public static void showBlockedMessage(Context context) {
        Toast.makeText(context, StringResources.account_blocked_message, Toast.LENGTH_LONG).show();
    }

    /** BlockedNoticeDismissListener clears dialogShowing when the notice closes. */
    public static void showBlockedNotice(Activity activity) {
        if (dialogShowing || activity.isFinishing()) return;
        dialogShowing = true;
        new AlertDialog.Builder(activity)
                .setView(LayoutRes.dialog_account_blocked)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new BlockedNoticeDismissListener())
                .show();
    }

    /** Quiz card prize: the first prize, or "min - first" when the quiz shows its win range. */
    public static String formatPrize(QuizItem quiz) {
        if (quiz.isShowWinRange()) {
            return "₹" + formatAmount(quiz.getMinFirstPrize()) + " - ₹" + formatAmount(quiz.getFirstPrize());
        }
        return "₹" + formatAmount(quiz.getFirstPrize());
    }

    /** Quiz detail prize line: the winning amount, or the win range when the quiz shows it. */
    public static String getWinningText(QuizItem quiz) {
        if (quiz.isShowWinRange()) {
            return "🏆 ₹" + formatAmount(quiz.getMinFirstPrize()) + " - ₹" + formatAmount(quiz.getFirstPrize());
        }
        return "🏆 ₹" + formatAmount(quiz.getWinningAmount());
    }

    /** Whole amounts drop their decimals, as on the result screens: 500.0 gives "500", 49.5 "49.50". */
    public static String formatAmount(double amount) {
        if (Math.abs(amount - Math.rint(amount)) < 0.001) {
            return String.format(Locale.getDefault(), "%.0f", amount);
        }
        return String.format(Locale.getDefault(), "%.2f", amount);
    }

    /** Neither infinite nor NaN. */
    public static boolean isFinite(double d) {
        return Double.NEGATIVE_INFINITY < d && d < Double.POSITIVE_INFINITY;
    }

    /** The significand bits of a finite double, with the implicit leading 1 of a normal value. */
    public static long getSignificand(double d) {
        AbstractSetUtil.checkArgument(isFinite(d), "not a normal value");
        long bits = Double.doubleToRawLongBits(d) & 0xFFFFFFFFFFFFFL;
        return Math.getExponent(d) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }

    /** A range's end may not pass the size. */
    public static void checkEndIndex(int endIndex, int size) {
        if (endIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + endIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Asks each header parser in turn for the stream's image type; the stream is reset after each
     * so the next parser reads from the start. UNKNOWN when no parser knows it.
     */
    public static com.bumptech.glide.load.ImageHeaderParser.ImageType getImageType(java.util.List parsers,
            java.io.InputStream stream, ByteArrayPool arrayPool) throws java.io.IOException {
        if (stream == null) {
            return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new java.io.BufferedInputStream(stream);
        }
        stream.mark(5 * 1024 * 1024);
        for (Object parser : parsers) {
            try {
                com.bumptech.glide.load.ImageHeaderParser.ImageType type = ((ImageTypeParser) parser).getTypeFromStream(stream);
                if (type != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                stream.reset();
            }
        }
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }
}
