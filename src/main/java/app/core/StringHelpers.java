/*
 * Static helpers that build strings with StringBuilder concatenation, plus a status classifier and
 * a scaled, offset sine.
 */
package app.core;

import androidx.fragment.app.Fragment;

public abstract class StringHelpers {
    public static boolean isFinalStatus(int status) {
        // Statuses 1 to 3 are not final and statuses 4 and 5 are final, so isFinalStatus(4)
        // returns true.
        if (status == 1 || status == 2 || status == 3) {
            return false;
        }
        if (status == 4 || status == 5) {
            return true;
        }
        // any other status throws a NullPointerException
        throw null;
    }

    public static double sinScaleOffset(double angle, double amplitude, double offset) {
        // Example: sinScaleOffset(π/2, 2, 1) = 1 × 2 + 1 = 3.
        return Math.sin(angle) * amplitude + offset;
    }

    public static String concatWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatWithLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text, and the returned
     * string includes anything the builder already held.
     */
    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The value is appended before the suffix, even though the suffix is the earlier parameter:
     * builder "a", suffix "b" and value 5 give "a5b".
     */
    public static String appendIntAndString(StringBuilder builder, String suffix, int value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder buildNumericPair(int first, int second, String prefix, String separator, String suffix) {
        // Example: buildNumericPair(3, 4, "(", ",", ")") builds "(3,4)".
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static StringBuilder buildIntPair(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildCharSequences(CharSequence first, CharSequence second, CharSequence third, CharSequence fourth, CharSequence fifth) {
        // If any of the first four arguments is null this throws NullPointerException; the
        // returned builder holds only fifth, so ("a","b","c","d","e") gives "e".
        first.getClass();
        second.getClass();
        third.getClass();
        fourth.getClass();
        return new StringBuilder().append(fifth);
    }

    public static StringBuilder concatTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
