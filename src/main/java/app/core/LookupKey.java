/*
 * Three classes as a map key whose public fields can be reset between lookups. equals and hashCode
 * need first and second to be non-null, while third may be null and then hashes as 0.
 */
package app.core;

/**
 * A reusable key of three classes (model, resource, transcode).
 */
public final class LookupKey {
    public Class first;
    public Class second;
    public Class third;

    public LookupKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof LookupKey)) {
            return false;
        }
        LookupKey other = (LookupKey) o;
        return first.equals(other.first) && second.equals(other.second) && java.util.Objects.equals(third, other.third);
    }

    @Override
    public final int hashCode() {
        int result = first.hashCode() * 31 + second.hashCode();
        return result * 31 + (third != null ? third.hashCode() : 0);
    }
}
