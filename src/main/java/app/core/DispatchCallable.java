/*
 * Immutable holder that pairs a kind selector with a target object and one argument; it has no
 * behaviour of its own.
 */
package app.core;

public final class DispatchCallable {

    public final int kind;
    public final Object argument;
    public final Object target;

    public DispatchCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
