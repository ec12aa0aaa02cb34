/*
 * Composite cache key that pairs a source key with a signature key. Digest, equality and hash all
 * combine both parts in the same order, so two keys match only when both parts match.
 */
package app.core;

import java.security.MessageDigest;

public final class DataCacheKey implements SourceKey {
    public final SourceKey signature;
    public final SourceKey sourceKey;

    public DataCacheKey(SourceKey sourceKey, SourceKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override // app.core.SourceKey
    public final void updateDigest(MessageDigest messageDigest) {
        // Order matters: the source key bytes go in before the signature, so swapping the two
        // parts gives a different digest.
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataCacheKey) {
            DataCacheKey dataCacheKey = (DataCacheKey) obj;
            if (this.sourceKey.equals(dataCacheKey.sourceKey) && this.signature.equals(dataCacheKey.signature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; for example, part hashes 2 and 5 give 2*31+5 = 67.
        return (this.sourceKey.hashCode() * 31) + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }
}
