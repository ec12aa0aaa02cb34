package app.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: equal keys must feed the same bytes to the digest.
 */
public interface SourceKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
