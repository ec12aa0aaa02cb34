package app.core;

import com.video.qwinzo.models.QuizItem;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Map;

import kotlin.UninitializedPropertyAccessException;

/** Small shared helpers; getQuizStatus is the home list's sort key. */
public final class JobUtils {
    private JobUtils() {
    }

    /** The quiz's status (1 upcoming, 2 live, 3 closed), as QuizStatusResolver gives it. */
    public static int getQuizStatus(QuizItem quiz) {
        return QuizStatusResolver.getStatus(quiz);
    }

    /**
     * A job's state while it is active and has no handler yet.
     */
    public static final MarkerSymbol EMPTY = new MarkerSymbol("EMPTY_ACTIVE");

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * A job's final value. Nothing here boxes a state, so it is the state itself.
     */
    public static Object unboxState(Object state) {
        return state;
    }

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Writes the key count, then each key with its value count and values, the order that the
     * multimaps' readObject reads back.
     */
    public static void writeMultimap(LookupSource multimap, ObjectOutputStream stream) throws IOException {
        Map<Object, Collection> map = multimap.asMap();
        stream.writeInt(map.size());
        for (Map.Entry<Object, Collection> entry : map.entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(entry.getValue().size());
            for (Object value : entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }

    /**
     * Unlinks the entry holding key (and value, unless values is null) from a MapSource's hash
     * table and returns its index, or -1 when there is none. The caller then fills the freed slot.
     * Each entries[i] keeps the upper hash bits above mask and the next entry's index + 1 (0 ends
     * the chain) within mask; table is a byte[], short[] or int[] of chain heads, by its size.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = 461845907 * Integer.rotateLeft((key == null ? 0 : key.hashCode()) * -862048943, 15);
        int tableIndex = hash & mask;
        int next = tableGet(table, tableIndex);
        if (next == 0) {
            return -1;
        }
        int hashPrefix = hash & ~mask;
        int lastEntryIndex = -1;
        do {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            if ((entry & ~mask) == hashPrefix && areEqual(key, keys[entryIndex])
                    && (values == null || areEqual(value, values[entryIndex]))) {
                int newNext = entry & mask;
                if (lastEntryIndex == -1) {
                    tableSet(table, tableIndex, newNext);
                } else {
                    entries[lastEntryIndex] = (entries[lastEntryIndex] & ~mask) | (newNext & mask);
                }
                return entryIndex;
            }
            lastEntryIndex = entryIndex;
            next = entry & mask;
        } while (next != 0);
        return -1;
    }

    private static int tableGet(Object table, int index) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 0xFF;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 0xFFFF;
        }
        return ((int[]) table)[index];
    }

    private static void tableSet(Object table, int index, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }
}
