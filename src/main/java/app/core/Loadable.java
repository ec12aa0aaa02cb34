package app.core;

import java.io.IOException;

// Class: Loadable
public interface Loadable {
    void cancel();
    /**
     * load does the work and reports I/O failure as IOException.
     */
    Object load() throws IOException;
}
