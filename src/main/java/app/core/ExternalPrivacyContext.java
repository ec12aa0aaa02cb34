/*
 * Wraps a single privacy request as a privacy context, and derives equality, hashing and the text
 * form from that request alone.
 */
package app.core;

public final class ExternalPrivacyContext extends PrivacyContext {
    public final PrivacyRequest prequest;

    public ExternalPrivacyContext(PrivacyRequest privacyRequest) {
        // The request is stored as given; with null, equals and hashCode throw
        // NullPointerException.
        this.prequest = privacyRequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PrivacyContext) {
            PrivacyRequest privacyRequest = ((ExternalPrivacyContext) obj).prequest;
            return this.prequest.equals(privacyRequest);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the request's hash with a fixed constant, so two contexts whose requests are equal
        // also hash alike, as equals requires.
        return this.prequest.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ExternalPrivacyContext{prequest=");
        stringBuilder.append(this.prequest);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
