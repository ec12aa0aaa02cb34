/*
 * Immutable value that pairs an ExternalPrivacyContext with the fixed product id origin
 * EVENT_OVERRIDE; equality, hash and text form are all derived from those two.
 */
package app.core;

public final class ComplianceData extends ComplianceBase {

    public final ExternalPrivacyContext privacyContext;

    public ComplianceData(ExternalPrivacyContext externalPrivacyContext) {
        super();
        this.privacyContext = externalPrivacyContext;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ComplianceBase) {
            ComplianceData other = (ComplianceData) object;
            // Both sides use the same EVENT_OVERRIDE constant, so the outcome rests on
            // privacyContext equality; privacyContext must be non-null here and in hashCode.
            if (this.privacyContext.equals(other.privacyContext) && ProductIdOrigin.EVENT_OVERRIDE.equals(ProductIdOrigin.EVENT_OVERRIDE)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return (this.privacyContext.hashCode() ^ 1000003) * 1000003 ^ ProductIdOrigin.EVENT_OVERRIDE.hashCode();
    }

    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + ProductIdOrigin.EVENT_OVERRIDE + "}";
    }
}
