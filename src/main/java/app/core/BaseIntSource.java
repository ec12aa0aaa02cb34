package app.core;

/**
 * A source of random ints; subclasses say where the randomness comes from.
 */
public abstract class BaseIntSource {
    public BaseIntSource(int unused) {
    }

    /** A value in [0, from). */
    public abstract int nextInt(int from);
}
