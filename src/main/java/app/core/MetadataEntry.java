/*
 * A name/value string pair compared by both strings; hashCode is name's hash times 31 plus value's
 * hash. Both fields must be non-null, since equals and hashCode dereference them.
 */
package app.core;

/**
 * One name/value pair stored with an event.
 */
public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof MetadataEntry && name.equals(((MetadataEntry) o).name) && value.equals(((MetadataEntry) o).value);
    }

    @Override
    public final int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }
}
