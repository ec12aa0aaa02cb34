/*
 * Stateless static helpers for small arithmetic, string building, protobuf field descriptors,
 * warning logs and closing resources. Some also turn integer codes into cache-source and step
 * names, or find a value's position in a fixed int table. Every method works only on its arguments
 * or on the two shared int arrays.
 */
package app.core;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.media3.common.util.Log;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class QuizUtils {
    /**
     * ORDERED_VALUES below refers to this same array, so writing an element through either name
     * changes both, and changes what ordinalOf returns.
     */
    public static final int[] DEFAULT_VALUES = {1, 2, 3, 4, 5, 6};

    public static float lerp(float f, float f2, float f3, float f4) {
        // For example, lerp(5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
        return (f - f2) * f3 + f4;
    }

    public static int hashCombine(int i, int i2, String str) {
        // The string's hash plus i, multiplied by i2. Overflow wraps silently in int arithmetic,
        // and a null string throws NullPointerException.
        return (str.hashCode() + i) * i2;
    }

    public static FieldDescriptor withProtoTag(int i, FieldDescriptor.Builder builder) {
        // The given int becomes the protobuf tag attached to the built descriptor.
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }

    public static Object getFromEnd(List list, int i) {
        // Positions count from 1 at the end: i = 1 gives the last element and i = size the first.
        // An i of 0 or above size throws IndexOutOfBoundsException.
        return list.get(list.size() - i);
    }

    public static String buildLabelled(int i, int i2, String str, String str2) {
        // For example, buildLabelled(3, 7, "a=", ",b=") gives "a=3,b=7".
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String concatIntString(int i, String str) {
        // The int goes after the string, so concatIntString(5, "n") gives "n5".
        return new StringBuilder(str).append(i).toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatBuilder(String str, StringBuilder sb) {
        // The builder is appended through its toString; a null builder adds the text "null".
        return new StringBuilder(str).append((Object) sb).toString();
    }

    public static String appendBoth(StringBuilder sb, String str, String str2) {
        // This changes the caller's builder in place and returns its whole content, so "x" plus
        // "a" and "b" gives "xab".
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilderChecked(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, BinaryFunction binaryFunction) {
        Objects.requireNonNull(charSequence);
        Objects.requireNonNull(charSequence2);
        Objects.requireNonNull(charSequence3);
        Objects.requireNonNull(charSequence4);
        Objects.requireNonNull(binaryFunction);
        // Throws NullPointerException if any of the five arguments is null; otherwise the result
        // is a new, empty builder.
        return new StringBuilder();
    }

    public static StringBuilder newBuilderWithTail(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, BinaryFunction binaryFunction, CharSequence charSequence4) {
        Objects.requireNonNull(charSequence);
        Objects.requireNonNull(charSequence2);
        Objects.requireNonNull(charSequence3);
        Objects.requireNonNull(binaryFunction);
        // The tail is not null-checked; a null tail is appended as the text "null".
        return new StringBuilder().append(charSequence4);
    }

    public static StringBuilder newBuilderFrom(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder joinThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static void invokeWithSum(int i, int i2, IntCallback intCallback) {
        // The sum wraps on overflow, so Integer.MAX_VALUE plus 1 passes Integer.MIN_VALUE to the
        // callback.
        intCallback.invoke(i + i2);
    }

    public static void logWarningWithValue(int value, String prefix, String tag) {
        // The logged message is prefix followed by value.
        Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void putTwo(int i, HashMap hashMap, String str, int i2, String str2) {
        // Both ints are boxed to Integer. If the two keys are equal, the second put replaces the
        // first value.
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    public static void closeQuietly(AutoCloseable autoCloseable) {
        try {
            // Any non-null argument passes this test and is closed here. A null argument fails
            // every instanceof check below and reaches MultiFunction.throwIllegalArgument.
            if (autoCloseable instanceof AutoCloseable) {
                autoCloseable.close();
                return;
            }
            if (autoCloseable instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) autoCloseable;
                // The shared common pool is left running.
                if (executorService == ForkJoinPool.commonPool()) {
                    return;
                }
                boolean isTerminated = executorService.isTerminated();
                if (isTerminated) {
                    return;
                }
                boolean interrupted = false;
                executorService.shutdown();
                // Keep waiting after an interrupt, then restore the interrupt flag.
                while (!isTerminated) {
                    try {
                        // Each wait lasts up to one day, and the loop repeats until the executor
                        // reports termination.
                        isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        if (!interrupted) {
                            // Only the first interrupt calls shutdownNow, which tries to stop the
                            // tasks still running.
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                    return;
                }
                return;
            }
            if (autoCloseable instanceof TypedArray) {
                ((TypedArray) autoCloseable).recycle();
                return;
            }
            if (autoCloseable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) autoCloseable).release();
            } else {
                if (autoCloseable instanceof MediaDrm) {
                    ((MediaDrm) autoCloseable).release();
                    return;
                }
                MultiFunction.throwIllegalArgument();
            }
        } catch (Throwable th) {
            // Any Throwable from closing or releasing, checked or not, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    public static void requireNonNulls(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
        Objects.requireNonNull(charSequence);
        Objects.requireNonNull(charSequence2);
        Objects.requireNonNull(charSequence3);
    }

    public static void logWarningMessage(String prefix, String suffix, String tag) {
        // The logged message is prefix followed by suffix.
        Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static String buildMessage(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static int minusOne(int i) {
        // Zero is rejected with a NullPointerException.
        if (i == 0) {
            throw null;
        }
        // For example, minusOne(1) is 0, and negatives pass through, so minusOne(-1) is -2.
        return i - 1;
    }

    public static String cacheSourceName(int i) {
        if (i == 1) {
            return "LOCAL";
        }
        if (i == 2) {
            return "REMOTE";
        }
        if (i == 3) {
            return "DATA_DISK_CACHE";
        }
        if (i == 4) {
            return "RESOURCE_DISK_CACHE";
        }
        // Codes outside 1 to 5 return the four-letter text "null", not a null reference.
        if (i != 5) {
            return "null";
        }
        return "MEMORY_CACHE";
    }

    public static String stepName(int i) {
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            // Codes outside 1 to 6 likewise return the text "null".
            default:
                return "null";
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The declared
        // RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }

    /** HomeActivity's tabs in order: 1 home, 2 chat, 3 wallet, 4 history, 5 profile. */
    public static final int[] ORDERED_VALUES = DEFAULT_VALUES;

    /** A tab's position in ORDERED_VALUES, or -1 for a value that is not there. */
    public static int ordinalOf(int value) {
        // A linear scan: with the table 1 to 6, ordinalOf(3) returns 2 and ordinalOf(7) returns
        // -1.
        for (int i = 0; i < ORDERED_VALUES.length; i++) {
            if (ORDERED_VALUES[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
