package app.core;

/**
 * A sender or receiver suspended in a channel slot.
 */
public interface Waiter {
}
