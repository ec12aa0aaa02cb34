package app.core;

import java.security.MessageDigest;

/**
 * Feeds one option's key bytes and value into a cache-key digest.
 */
public interface KeyUpdater {
    void updateKey(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
