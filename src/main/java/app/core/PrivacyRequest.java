/*
 * A value type compared by its one field, so two requests with the same id, or both without one,
 * count as equal.
 */
package app.core;

import java.util.Objects;

/**
 * The privacy request: the product id the event is associated with, or null.
 */
public final class PrivacyRequest extends PrivacyInfo {
    public final Integer originAssociatedProductId;

    public PrivacyRequest(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    /**
     * Objects.equals makes two null ids equal, and a null id never equal to a set one.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PrivacyRequest
                && Objects.equals(originAssociatedProductId, ((PrivacyRequest) obj).originAssociatedProductId);
    }

    @Override
    public final int hashCode() {
        // The XOR gives a null id the hash 1000003, and equal ids always give equal hashes, as
        // equals needs.
        return (originAssociatedProductId == null ? 0 : originAssociatedProductId.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + originAssociatedProductId + "}";
    }
}
