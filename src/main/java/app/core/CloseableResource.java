/*
 * Marks a type as closeable through java.io.Closeable and adds no methods of its own.
 */
package app.core;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
}
