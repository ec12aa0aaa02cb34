/*
 * Reads a whole InputStream into one byte array: readFully fills a queue of growing chunks until
 * end of stream or a cap of 2147483639 bytes, then concatChunks joins them into an array of
 * exactly the length read.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;

public abstract class ByteStreamUtil {

    static {
        new NullOutputStream();
    }

    /**
     * Takes chunks from the front in order and copies only totalLen bytes, trimming a partly
     * filled last chunk; chunks of 128 and 512 with totalLen 300 copy 128 plus 172 bytes.
     */
    public static byte[] concatChunks(ArrayDeque<byte[]> chunks, int totalLen) {
        if (chunks.isEmpty()) {
            return new byte[0];

        } else {
            byte[] result = chunks.remove();
            if (result.length == totalLen) {
                return result;

            } else {
                int remaining = totalLen - result.length;
                result = Arrays.copyOf(result, totalLen);

                while (remaining > 0) {
                    byte[] chunk = chunks.remove();
                    int bytesToCopy = Math.min(remaining, chunk.length);
                    int resultOffset = totalLen - remaining;
                    System.arraycopy(chunk, 0, result, resultOffset, bytesToCopy);
                    remaining -= bytesToCopy;
                }

                return result;

            }
        }
    }

    public static byte[] readFully(InputStream in) throws IOException {
        Objects.requireNonNull(in);
        ArrayDeque<byte[]> chunks = new ArrayDeque<>(20);
        // highestOneBit(0) is 0, so this evaluates to 128, the first chunk size.
        int currentChunkSize = Math.min(8192,
                Math.max(128, Integer.highestOneBit(0) * 2));

        int totalLen;
        int bytesToRead;
        // Chunk sizes grow fourfold while below 4096 and twofold after that, giving 128, 512,
        // 2048, 8192, 16384 and so on, saturated to int range.
        for(totalLen = 0; totalLen < 2147483639; currentChunkSize = AbstractSetUtil.saturatedToInt((long) currentChunkSize * (long) (currentChunkSize < 4096 ? 4 : 2))) {
            bytesToRead = Math.min(currentChunkSize, 2147483639 - totalLen);
            byte[] chunk = new byte[bytesToRead];
            chunks.add(chunk);

            int offset;
            int numRead;
            for(offset = 0; offset < bytesToRead; totalLen += numRead) {
                numRead = in.read(chunk, offset, bytesToRead - offset);
                if (numRead == -1) {
                    return concatChunks(chunks, totalLen);
                }

                offset += numRead;
            }
        }

        // The cap was reached; one extra read tells a stream of exactly that length apart from a
        // longer one, which is rejected.
        if (in.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");

        } else {
            return concatChunks(chunks, totalLen);
        }
    }
}
