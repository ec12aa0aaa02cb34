/*
 * An immutable record of a key type, a value type and the ResourceTranscoder stored for that pair,
 * all set once in the constructor.
 */
package app.core;

public final class ConverterEntry {
    public final Class keyType;
    public final Class valueType;
    public final ResourceTranscoder converter;

    public ConverterEntry(Class keyType, Class valueType, ResourceTranscoder converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
