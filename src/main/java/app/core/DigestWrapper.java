package app.core;

import java.security.MessageDigest;

/**
 * A pooled message digest, reused to hash cache keys.
 */
public final class DigestWrapper implements PoolableItem {
    public final MessageDigest messageDigest;
    public final StateVerifier stateVerifier = new StateVerifier();

    public DigestWrapper(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override // app.core.PoolableItem
    public final StateVerifier getStateVerifier() {
        return stateVerifier;
    }
}
