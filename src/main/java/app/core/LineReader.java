package app.core;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Buffered line reader over a file stream.
 */
public final class LineReader implements Closeable {
	private static final int BUFFER_SIZE = 8 * 1024;

	public final FileInputStream stream;
	public final Charset charset;

	/** null when the reader is closed **/
	public byte[] buffer;

	public int pos, end;

	public LineReader(FileInputStream stream, Charset charset) {
		if (charset == null) throw new NullPointerException();
		// Only Charsets.DEFAULT is accepted. Any other charset is reported, then `throw null`
		// raises NullPointerException.
		if (!charset.equals(Charsets.DEFAULT)) {
			ErrorLog.raise("Unsupported encoding");
			throw null;
		}
		this.stream = stream;
		this.charset = charset;
		buffer = new byte[BUFFER_SIZE];
	}
	
	/**
	 * Reads the next line of text, without its line terminator.
	 * @return the line read.
	 * @throws EOFException if the end of the stream is reached before a newline.
	 */
	public String readLine() throws IOException {
		// Locking on the stream serializes readLine against close and other readers.
		synchronized (stream) {
			// A null buffer means the reader has been closed.
			if (buffer == null) {
				throw new IOException("LineReader is closed");
			}
			// Read more data if we are at the end of the buffered data.
			if (pos >= end) {
				// Refill only when the buffered bytes are used up. A -1 here means the stream
				// ended with no partial line.
				int numRead =  stream.read(buffer, 0, buffer.length);
				if (numRead == -1) {
					throw new EOFException();
				}
				end = numRead;
				pos = 0;
			}

			for (int i = pos; i != end; ++i) {
				if (buffer[i] == '\n') {
					int oldLimit = pos;
					int newline = i;
					// A '\r' directly before '\n' is dropped, so CRLF and LF lines read alike. For
					// example, "ab\r\n" at pos 0 yields "ab" and sets pos to 4.
					if (newline != oldLimit && buffer[newline - 1] == '\r') {
						newline--;
					}
					String res = new String(buffer, oldLimit, newline - oldLimit, charset.name());
					pos = i + 1;
					return res;
				}
			}

			// The line continues past the buffered data; collect it across reads.
			ByteBuilder out = new ByteBuilder(LineReader.this, (end - pos) + 80);
			loop: while (true) {
				out.write(buffer, pos, end - pos);
				// Invalidate the buffered data in case the read below fails.
				end = -1;
				int numRead =  stream.read(buffer, 0, buffer.length);
				if (numRead == -1) {
					// The stream ended mid-line, so the bytes collected so far are discarded and
					// no partial line is returned.
					throw new EOFException();
				}
				end = numRead;
				pos = 0;
				// Look for the next newline.
				for (int i = pos; i != end; ++i) {
					if (buffer[i] == '\n') {
						int newline = i;
						if (newline != pos) {
							out.write(buffer, pos, newline - pos);
						}
						// Bytes after the newline stay in the buffer for the next call.
						pos = i + 1;
						break loop;
					}
				}
			}

			return out.toString();
		}
	}

	@Override
	public void close() throws IOException {
		synchronized (stream) {
			if (buffer != null) {
				// A null buffer marks the reader closed, so a second close does nothing.
				buffer = null;
				stream.close();
			}
		}
	}

}
