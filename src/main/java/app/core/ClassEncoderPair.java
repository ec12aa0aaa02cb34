/*
 * Pairs a Class with the FileEncoder used for values of that class.
 */
package app.core;

public final class ClassEncoderPair {

    public final Class type;
    public final FileEncoder encoder;

    public ClassEncoderPair(Class type, FileEncoder encoder) {
        this.type = type;
        this.encoder = encoder;
    }
}
