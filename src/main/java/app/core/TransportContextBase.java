/*
 * Gives EncodedCacheKey objects a copy-with-priority method and a readable toString; both cast
 * this, so any other subclass fails with ClassCastException.
 */
package app.core;

import android.util.Base64;

public abstract class TransportContextBase {

    public EncodedCacheKey withPriority(Options priority) {
        EncodedCacheKey context = (EncodedCacheKey) this;
        // A null sourceId or priority is reported through NullErrors, and null comes back if that
        // call returns.
        if (context.sourceId == null) {
            NullErrors.raise("Null backendName");
            return null;
        }
        if (priority == null) {
            NullErrors.raise("Null priority");
            return null;
        }
        return new EncodedCacheKey(context.sourceId, context.payload, priority);
    }

    @Override
    public String toString() {
        EncodedCacheKey context = (EncodedCacheKey) this;
        // A null payload prints as empty; NO_WRAP keeps the Base64 on one line.
        String encodedPayload = context.payload == null ? "" : Base64.encodeToString(context.payload, Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(context.sourceId);
        sb.append(", ");
        sb.append(context.options);
        sb.append(", ");
        return StringHelper.appendAndBuild(sb, encodedPayload, ")");
    }

}
