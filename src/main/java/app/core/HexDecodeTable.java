/*
 * Builds a 128-entry ASCII lookup that maps digits and letters to values and everything else to
 * -1.
 */
package app.core;

import java.util.Arrays;

public abstract class HexDecodeTable {
    public static final byte[] hexValues;

    static {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < 10; i++) {
            table[i + 48] = (byte) i;
        }
        for (int letter = 0; letter < 26; letter++) {
            // Both letter cases share 10 to 35; e.g. 'f' (102) and 'F' (70) both map to 15.
            byte code = (byte) (letter + 10);
            table[letter + 65] = code;
            table[letter + 97] = code;
        }
        hexValues = table;
    }
}
