/*
 * One-method contract: implementers act when dispose is called, returning nothing.
 */
package app.core;

public interface Disposable {
    void dispose();
}
