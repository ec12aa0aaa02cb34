/*
 * Keeps bytes in a circular, doubly linked ring of pooled segments, where head is the read end,
 * head.prev is the write end and size counts the unread bytes. Writers fill the tail through
 * writableSegment, and readers advance the head segment's pos. Any segment a read drains is
 * unlinked with pop and given back to SegmentPool, and head moves to what pop returns.
 */
package app.core;

import java.nio.charset.StandardCharsets;

/**
 * A growable queue of bytes kept in linked segments: writes go to the tail, reads come from the
 * head, and moving bytes between buffers moves whole segments' contents.
 */
public class SegmentedBuffer implements ByteSource {
    public BufferSegment head;
    public long size;

    /**
     * The tail segment, or a new one when the tail has less than minimumCapacity bytes free.
     */
    public final BufferSegment writableSegment(int minimumCapacity) {
        // An empty buffer starts a one-segment ring whose next and prev point to itself.
        if (head == null) {
            head = SegmentPool.take();
            head.next = head;
            head.prev = head;
            return head;
        }
        BufferSegment tail = head.prev;
        // A segment is added only when the tail cannot fit minimumCapacity more bytes, and the
        // segment push returns becomes the write target.
        if (tail.limit + minimumCapacity > BufferSegment.SIZE) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    public final void write(byte[] source, int offset, int byteCount) {
        while (byteCount > 0) {
            BufferSegment tail = writableSegment(1);
            // Each pass fills at most the tail's free room, so writing 250 bytes into a tail with
            // 100 free puts 100 there and 150 into a fresh segment.
            int n = Math.min(byteCount, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, n);
            tail.limit += n;
            offset += n;
            byteCount -= n;
            size += n;
        }
    }

    public final void write(ByteData bytes) {
        write(bytes.data, 0, bytes.data.length);
    }

    /**
     * Moves byteCount bytes from the head of source to the end of this buffer.
     */
    public final void write(SegmentedBuffer source, long byteCount) {
        // The count is checked against source.size before any byte is copied.
        SchedulerUtils.checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
            BufferSegment segment = source.head;
            // Each pass takes at most what is left in the source's head segment, and the source
            // advances only after the copy.
            int n = (int) Math.min(byteCount, segment.limit - segment.pos);
            write(segment.data, segment.pos, n);
            segment.pos += n;
            source.size -= n;
            byteCount -= n;
            // A drained source segment is unlinked first, because recycle rejects a segment that
            // still has links.
            if (segment.pos == segment.limit) {
                source.head = segment.pop();
                SegmentPool.recycle(segment);
            }
        }
    }

    public final void writeFrom(SegmentedBuffer source, long byteCount) {
        write(source, byteCount);
    }

    /**
     * Moves everything out of source; returns how many bytes that was.
     */
    public final long writeAll(SegmentedBuffer source) {
        long total = source.size;
        write(source, total);
        return total;
    }

    /**
     * Writes the UTF-8 bytes of string's characters from beginIndex to endIndex.
     */
    public final SegmentedBuffer append(int beginIndex, int endIndex, String string) {
        write(new ByteData(string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8)));
        return this;
    }

    public final boolean exhausted() {
        return size == 0;
    }

    public final byte getByte(long pos) {
        SchedulerUtils.checkOffsetAndCount(size, pos, 1);
        BufferSegment segment = head;
        // The walk starts at the head and subtracts each segment's readable count. With 10 and 20
        // readable bytes, pos 15 skips the first segment and reads byte 5 of the second segment's
        // readable range.
        while (pos >= segment.limit - segment.pos) {
            pos -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[(int) (segment.pos + pos)];
    }

    public final byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("size == 0");
        }
        BufferSegment segment = head;
        byte b = segment.data[segment.pos++];
        size--;
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentPool.recycle(segment);
        }
        return b;
    }

    /**
     * Reads up to byteCount bytes of the head segment into sink; -1 when the buffer is empty.
     */
    public final int read(byte[] sink, int offset, int byteCount) {
        SchedulerUtils.checkOffsetAndCount(sink.length, offset, byteCount);
        BufferSegment segment = head;
        if (segment == null) {
            return -1;
        }
        // Only the head segment is read, so a call can return fewer than byteCount bytes while
        // more are buffered, and callers loop as readBytes does.
        int n = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, n);
        segment.pos += n;
        size -= n;
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentPool.recycle(segment);
        }
        return n;
    }

    public final ByteData readBytes(long byteCount) {
        if (byteCount > size) {
            throw new IllegalArgumentException("byteCount > size: " + byteCount);
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        // Because byteCount is at most size, read never returns -1 inside this loop, and a count
        // of 0 gives an empty result.
        while (offset < result.length) {
            offset += read(result, offset, result.length - offset);
        }
        return new ByteData(result);
    }

    public final void skip(long byteCount) {
        while (byteCount > 0) {
            if (head == null) {
                throw new IllegalStateException("skip past the end");
            }
            // If the buffer runs out midway, the bytes already skipped stay consumed when the
            // exception is thrown.
            int n = (int) Math.min(byteCount, head.limit - head.pos);
            size -= n;
            byteCount -= n;
            head.pos += n;
            if (head.pos == head.limit) {
                BufferSegment segment = head;
                head = segment.pop();
                SegmentPool.recycle(segment);
            }
        }
    }

    public final boolean startsWith(ByteData prefix) {
        if (size < prefix.size()) {
            return false;
        }
        // Each getByte call walks from the head again, so the cost grows with the prefix length
        // times the number of segments passed.
        for (int i = 0; i < prefix.size(); i++) {
            if (getByte(i) != prefix.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Index of the first byte that is any of targets' bytes, or -1.
     */
    public final long indexOfElement(ByteData targets) {
        // The lowest buffered position matching any target wins, and empty targets give -1.
        for (long i = 0; i < size; i++) {
            byte b = getByte(i);
            for (byte target : targets.data) {
                if (b == target) {
                    return i;
                }
            }
        }
        return -1L;
    }

    @Override
    public final String toString() {
        return "[size=" + size + "]";
    }
}
