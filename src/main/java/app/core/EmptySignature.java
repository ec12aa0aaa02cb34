/*
 * Singleton key that writes nothing into a MessageDigest, so it adds no bytes to any digest it is
 * part of. Its toString returns a fixed label.
 */
package app.core;

import java.security.MessageDigest;

public final class EmptySignature implements SourceKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // app.core.SourceKey
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
