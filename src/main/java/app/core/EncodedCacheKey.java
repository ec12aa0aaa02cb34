/*
 * Value key made of a source id, a byte payload and options, with equality and hashing over all
 * three fields.
 */
package app.core;

import java.util.Arrays;

public final class EncodedCacheKey extends TransportContextBase {
    public final byte[] payload;
    public final Options options;
    public final String sourceId;

    public EncodedCacheKey(String sourceId, byte[] payload, Options options) {
        this.sourceId = sourceId;
        this.payload = payload;
        this.options = options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EncodedCacheKey) {
            EncodedCacheKey other = (EncodedCacheKey) obj;
            // The payload is compared by content, so two distinct arrays holding the same bytes
            // still make equal keys.
            return sourceId.equals(other.sourceId)
                    && Arrays.equals(payload, other.payload)
                    && options.equals(other.options);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        // Each field's hash is mixed in by multiplying by 1000003 and then XOR-ing, wrapping on
        // int overflow; the payload uses Arrays.hashCode to stay consistent with equals.
        h *= 1000003;
        h ^= sourceId.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(payload);
        h *= 1000003;
        h ^= options.hashCode();
        return h;
    }
}
