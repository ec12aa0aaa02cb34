package app.core;

/**
 * Immutable pairing of a class with the encoder used for it.
 */
public final class ClassEncoderPair {

    public final Class type;
    public final TypeEncoder encoder;

    public ClassEncoderPair(Class type, TypeEncoder encoder) {
        this.type = type;
        this.encoder = encoder;
    }
}
