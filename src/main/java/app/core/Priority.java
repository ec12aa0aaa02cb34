/*
 * Four request priorities, ordered from most urgent (IMMEDIATE) to least urgent (LOW).
 */
package app.core;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;

    private Priority() {
    }
}
