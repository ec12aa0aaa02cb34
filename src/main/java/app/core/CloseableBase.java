package app.core;

import java.io.Closeable;

public abstract class CloseableBase extends ResourceBase implements Closeable, AutoCloseable {
    static {
        // getClass() throws NullPointerException, failing class initialisation, if Key is null.
        ResourceBase.Key.getClass();
    }
}
