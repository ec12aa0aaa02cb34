package app.core;

/**
 * A mutable int that a lambda can share with the code that created it.
 */
public final class IntHolder {
    public int value;
}
