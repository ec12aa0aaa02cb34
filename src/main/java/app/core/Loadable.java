package app.core;

import java.io.IOException;

/**
 * Interface for a blocking load that may throw IOException, paired with a cancel method.
 */
public interface Loadable {
    void cancel();
    Object load() throws IOException;
}
