/*
 * Encodes an object into a file using the cache options, and returns a boolean.
 */
package app.core;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object obj, File file, CacheOptions cacheOptions);
}
