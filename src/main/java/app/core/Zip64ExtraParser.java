/*
 * Two-argument callback run once per zip extra field with its header id and data size. It records
 * whether a zip64 record has already been seen, rejects a repeated or too-short one, and reads
 * 64-bit values from the reader into the shared size and offset refs. The state and refs are
 * shared with the caller, which reads the updated values after all fields are processed.
 */
package app.core;

public final class Zip64ExtraParser extends Lambda implements BinaryFunction {
    public final BooleanHolder state;
    public final long extraLength;
    public final LongRef compressedSize;
    public final BufferedSource reader;
    public final LongRef uncompressedSize;
    public final LongRef localHeaderOffset;

    public Zip64ExtraParser(BooleanHolder state, long extraLength, LongRef compressedSize, BufferedSource reader, LongRef uncompressedSize, LongRef localHeaderOffset) {
        super(2);
        this.state = state;
        this.extraLength = extraLength;
        this.compressedSize = compressedSize;
        this.reader = reader;
        this.uncompressedSize = uncompressedSize;
        this.localHeaderOffset = localHeaderOffset;
    }

    // header id 1 is the zip64 extended information field
    @Override
    public final Object invoke(Object object, Object object2) {
        int headerId = ((Number)object).intValue();
        // The second argument is the byte length of this extra field's data.
        long l = ((Number)object2).longValue();
        if (headerId == 1) {
            // The shared flag catches a second zip64 record within the same entry.
            if (this.state.value) {
                MultiFunction.throwIoError("bad zip: zip64 extra repeated");
                return null;
            }
            this.state.value = true;
            // The data must be at least extraLength bytes long.
            if (l < this.extraLength) {
                MultiFunction.throwIoError("bad zip: zip64 extra too short");
                return null;
            }
            // The refs are handled in a fixed order, and each sentinel 0xFFFFFFFF value consumes
            // the next 8 little-endian bytes. For example, if only the compressed size is the
            // sentinel, just one long is read.
            LongRef longRef = this.compressedSize;
            l = longRef.value;
            longRef.value = l == 0xFFFFFFFFL ? this.reader.readLongLe() : l;
            longRef = this.uncompressedSize;
            l = longRef.value;
            longRef.value = l == 0xFFFFFFFFL ? this.reader.readLongLe() : 0L;
            longRef = this.localHeaderOffset;
            l = longRef.value;
            longRef.value = l == 0xFFFFFFFFL ? this.reader.readLongLe() : 0L;
        }
        // Extra fields with any other header id are skipped, and Unit is returned for all of them.
        return UnitValue.INSTANCE;
    }
}
