package app.core;

import java.io.IOException;

/** Reads an image header byte by byte (big-endian shorts), as the header parsers need. */
public interface ByteReader {
    int readUnsignedShort() throws IOException;

    int readFully(byte[] buffer, int length) throws IOException;

    short readByte() throws IOException;

    long skip(long count) throws IOException;
}
