/*
 * Thin wrappers around System.arraycopy, Arrays.copyOfRange and Arrays.fill that take an
 * end-exclusive range from startIndex up to endIndex. Each wrapper touches its array references
 * first, so a null array fails with NullPointerException before any copying or filling. The two
 * WithDefaults variants read bits of a mask to replace arguments with defaults: bit 2 sets the
 * destination index to 0, bit 4 sets the start index to 0, and bit 8 sets the end to the source
 * length. indexOfElement is a plain linear search.
 */
package app.core;

import java.util.Arrays;

public abstract class ArrayUtils {
    public static void copyInts(int destinationIndex, int startIndex, int endIndex, int[] source, int[] destination) {
        // Calling getClass() on each array makes a null array fail here with NullPointerException.
        source.getClass();
        destination.getClass();
        // The element count is endIndex - startIndex, so endIndex is exclusive. For example, start
        // 2 and end 5 copy three elements into destination positions destinationIndex to
        // destinationIndex + 2. If end is below start, the negative length makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(source, startIndex, destination, destinationIndex, endIndex - startIndex);
    }

    public static void copyObjects(int destinationIndex, int startIndex, int endIndex, Object[] source, Object[] destination) {
        source.getClass();
        destination.getClass();
        System.arraycopy(source, startIndex, destination, destinationIndex, endIndex - startIndex);
    }

    /**
     * The parameter order differs between these copy overloads, so each caller must match its own
     * method's order.
     */
    public static void copyBytes(byte[] source, int destinationIndex, int startIndex, byte[] destination, int endIndex) {
        source.getClass();
        destination.getClass();
        System.arraycopy(source, startIndex, destination, destinationIndex, endIndex - startIndex);
    }

    public static void copyFloats(float[] source, int destinationIndex, float[] destination, int startIndex, int endIndex) {
        source.getClass();
        destination.getClass();
        System.arraycopy(source, startIndex, destination, destinationIndex, endIndex - startIndex);
    }

    public static void copyLongs(long[] source, long[] destination, int destinationIndex, int startIndex, int endIndex) {
        source.getClass();
        destination.getClass();
        System.arraycopy(source, startIndex, destination, destinationIndex, endIndex - startIndex);
    }

    public static void copyIntsWithDefaults(int destinationIndex, int endIndex, int defaultsMask, int[] source, int[] destination) {
        // The start index is fixed at 0 and bit 4 of the mask is not read. For example, a mask of
        // 10 (bits 2 and 8) copies the whole source to the start of the destination.
        copyInts((defaultsMask & 2) != 0 ? 0 : destinationIndex, 0, (defaultsMask & 8) != 0 ? source.length : endIndex, source, destination);
    }

    public static void copyObjectsWithDefaults(Object[] source, Object[] destination, int destinationIndex, int startIndex, int endIndex, int defaultsMask) {
        // With a mask of 14 (bits 2, 4 and 8), the passed indices are all ignored and the entire
        // source is copied to destination index 0.
        copyObjects((defaultsMask & 2) != 0 ? 0 : destinationIndex, (defaultsMask & 4) != 0 ? 0 : startIndex, (defaultsMask & 8) != 0 ? source.length : endIndex, source, destination);
    }

    public static Object[] copyOfRangeObjects(Object[] original, int startIndex, int endIndex) {
        original.getClass();
        AccountUtils.checkEndIndex(endIndex, original.length);
        Object[] copyOfRange = Arrays.copyOfRange(original, startIndex, endIndex);
        copyOfRange.getClass();
        return copyOfRange;
    }

    public static void fillWithNulls(Object[] objArr, int startIndex, int endIndex) {
        objArr.getClass();
        Arrays.fill(objArr, startIndex, endIndex, (Object) null);
    }

    /**
     * The length is read before the getClass() check, so a null array already fails on
     * source.length. Every element is overwritten with the same fixed sentinel value.
     */
    public static void fillLongsWithSentinel(long[] source) {
        int length = source.length;
        source.getClass();
        Arrays.fill(source, 0, length, -9187201950435737472L);
    }

    /**
     * Returns the index of the first match, or -1 when nothing matches or the array is empty. A
     * null element is matched by identity so that equals is never called on null. For example,
     * searching for "b" in {"a", null, "b", "b"} returns 2.
     */
    public static int indexOfElement(Object[] elements, Object element) {
        int i = 0;
        if (element == null) {
            int length = elements.length;
            while (i < length) {
                if (elements[i] == null) {
                    return i;
                }
                i++;
            }
        } else {
            int length2 = elements.length;
            while (i < length2) {
                if (element.equals(elements[i])) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }
}
