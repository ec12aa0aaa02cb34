package app.core;

/**
 * Something bytes can be read from: a Buffer2 or a BufferedSource.
 */
public interface ByteSource {
}
