/*
 * Static helpers that build an exception message and throw it, plus a small object that acts as
 * both a consumer and a converter. Each throw helper concatenates its parts in argument order
 * after the leading string, then throws, so none of them returns normally. As a consumer, an
 * instance shuts down the ExecutorService it receives. As a converter, it uses kind to choose a
 * bundle round trip for StreamKey or MediaItem.SubtitleConfiguration, or a byte serialization of
 * MessagingClientEventExtension.
 */
package app.core;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.util.Consumer;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

public final class CheckHelper implements Consumer, ConsumerMarker, AppCallbacks {
    /**
     * Selects the branch in apply; accept ignores it.
     */
    public final int kind;

    public CheckHelper(int i) {
        this.kind = i;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * For example, start 5 and end 3 give the message "Start (5) is more than end (3)".
     */
    public static void throwStartAfterEnd(int start, int end) {
        throw new IllegalArgumentException("Start (" + start + ") is more than end (" + end + ")");
    }

    /**
     * The message is str followed by obj, even though obj comes first in the parameters; obj 7
     * with str "bad index: " gives "bad index: 7".
     */
    public static void throwIllegalArgument(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * The caller's StringBuilder is appended to before the throw, so it is changed even though the
     * method never returns.
     */
    public static void throwIllegalStateFromBuilder(Object obj, StringBuilder sb) {
        sb.append(obj);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwNoSuchElementMessage(String str) {
        throw new NoSuchElementException(str);
    }

    public static void throwIllegalArgumentFloat(String str, float f) {
        throw new IllegalArgumentException(new StringBuilder(str).append(f).toString());
    }

    public static void throwIllegalStateTwoParts(String str, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalArgumentThreeParts(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalStateFourParts(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwIllegalStateCause(String str, Throwable th) {
        throw new IllegalStateException(str, th);
    }

    /**
     * The index is appended to the caller's builder, so a builder holding "index: " and i = 4
     * gives "index: 4".
     */
    public static void throwIndexOutOfBounds(StringBuilder sb, int i) {
        sb.append(i);
        String message = sb.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalStateMessage(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwIllegalArgumentTwoParts(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalStateThreeParts(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * IOException is checked, yet this method declares no throws clause. sneakyThrow rethrows it
     * unchanged, so callers still receive an IOException at run time.
     */
    public static void throwIOException(Object obj, String str) {
        try {
            throw new IOException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * obj must be an ExecutorService, or the cast throws ClassCastException. shutdown stops new
     * submissions, while tasks already submitted still run.
     */
    @Override
    public final void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public final Object apply(Object obj) {
        // Only kinds 19, 20, 21, 22 and 24 convert anything. Kind 23 and every other value fall
        // through and return null, and each branch casts obj to the type it expects.
        switch (this.kind) {
            case 19:
                return ((StreamKey) obj).toBundle();
            case 20:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 21:
                return StreamKey.fromBundle((Bundle) obj);
            case 22:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 24:
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure means this cast is not checked at run time, so the Throwable leaves
        // unchanged while the compiler treats it as the unchecked T.
        throw (T) thrown;
    }
}
