/*
 * Supplies an Object on demand through one method that takes no arguments.
 */
package app.core;

public interface Supplier {
    Object get();
}
