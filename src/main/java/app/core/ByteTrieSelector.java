/*
 * Walks a segmented byte buffer through a trie encoded as an int array to find which option the
 * buffered bytes select. Each node starts with two ints: a size that is negative for a scan node
 * (a fixed byte run) or positive for a select node (alternative bytes), then the option index
 * recorded at that node, or -1. After a node comes a step value that is either a non-negative
 * option index, returned at once, or the negated offset of the next node. Segments form a ring
 * linked by next, and arriving back at the head means the data is used up.
 */
package app.core;

public abstract class ByteTrieSelector {

    static {
        // Encodes the hex digit table; the result is not kept.
        "0123456789abcdef".getBytes(TextEncoding.charset);
    }

    /**
     * Compares bytes[1..prefixLen-1] with the buffer starting at pos, moving to the next segment
     * whenever pos reaches limit; bytes[0] is not compared here.
     */
    public static final boolean prefixMatches(BufferSegment segment, int pos, byte[] bytes, int prefixLen) {
        int limit;
        byte[] data;
        limit = segment.limit;
        data = segment.data;
        for (int i = 1;
             i < prefixLen;
             i++) {
            if (pos == limit) {
                segment = segment.next;
                data = segment.data;
                pos = segment.pos;
                limit = segment.limit;
            }
            if (data[pos] != bytes[i]) {
                return false;
            }
            pos++;
        }
        return true;
    }

    /**
     * Returns the chosen option, or the last option recorded along the path when a byte fails to
     * match (-1 if none). It returns -2 when selectTruncated is true and the data ends before a
     * decision, including an empty buffer; otherwise an empty buffer gives -1.
     */
    public static final int selectIndex(SegmentedBuffer buffer, ByteTrie byteTrie, boolean selectTruncated) {
        BufferSegment bufferSegment = buffer.head;
        if (bufferSegment != null) {
            BufferSegment segment = bufferSegment;
            byte[] data = bufferSegment.data;
            int pos = bufferSegment.pos;
            int limit = bufferSegment.limit;
            int[] trieBytes = byteTrie.nodes;
            int result = -1;
            int trieNodeIndex = 0;
            outer:
            while (true) {
                int valueIndex = trieNodeIndex + 1;
                int byteTestSize = trieBytes[trieNodeIndex];
                trieNodeIndex += 2;
                int value = trieBytes[valueIndex];
                // A node's own value becomes the fallback answer in case later bytes fail to
                // match.
                if (value != -1) {
                    result = value;
                }
                // The segment is nulled once the last byte is consumed and the walk wraps to the
                // head, so the walk stops after recording the reached node's value.
                if (segment == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                if (byteTestSize < 0) {
                    // Scan node: every trie byte must match in sequence.
                    int searchUntil = byteTestSize * -1 + trieNodeIndex;
                    while (true) {
                        nextPos = pos + 1;
                        int dataCursor = data[pos] & 0xFF;
                        int trieByteAt = trieNodeIndex + 1;
                        if (dataCursor != trieBytes[trieNodeIndex]) {
                            return result;
                        }
                        boolean terminatorReached = trieByteAt == searchUntil;
                        if (nextPos == limit) {
                            segment = segment.next;
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            // Wrapping to the head with bytes of the run still unmatched leaves
                            // the choice undecided, so the walk jumps to the truncation handling.
                            if (segment == bufferSegment) {
                                if (!terminatorReached) {
                                    break outer;
                                }
                                segment = null;
                            }
                        }
                        if (terminatorReached) {
                            nextStep = trieBytes[trieByteAt];
                            break;
                        }
                        pos = nextPos;
                        trieNodeIndex = trieByteAt;
                    }
                } else {
                    // Select node: find the current byte among the node's choices.
                    nextPos = pos + 1;
                    int dataCursor = data[pos] & 0xFF;
                    // The choices fill the next byteTestSize ints and their steps the same number
                    // after them, so a match at offset k reads its step byteTestSize further on.
                    int searchUntil = trieNodeIndex + byteTestSize;
                    while (true) {
                        if (trieNodeIndex == searchUntil) {
                            return result;
                        }
                        if (dataCursor == trieBytes[trieNodeIndex]) {
                            nextStep = trieBytes[trieNodeIndex + byteTestSize];
                            if (nextPos == limit) {
                                segment = segment.next;
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == bufferSegment) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        trieNodeIndex++;
                    }
                }
                // A non-negative step is a final option index, and a negative one is a negated
                // node offset.
                if (nextStep >= 0) {
                    return nextStep;
                }
                trieNodeIndex = -nextStep;
                pos = nextPos;
            }
            if (selectTruncated) {
                return -2;
            }
            return result;
        }
        if (!selectTruncated) {
            return -1;
        }
        return -2;
    }
}
