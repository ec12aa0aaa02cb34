/*
 * Adds nothing to BaseHandle and only gives it an abstract subtype.
 */
package app.core;

public abstract class Handle extends BaseHandle {
}
