/*
 * Abstract base that joins the Coroutines superclass with Closeable and reads Coroutines.Key when
 * the class loads.
 */
package app.core;

import java.io.Closeable;

public abstract class CloseableBase extends Coroutines implements Closeable, AutoCloseable {
    static {
        Coroutines.Key.getClass();
    }
}
