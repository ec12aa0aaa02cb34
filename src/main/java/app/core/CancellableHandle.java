/*
 * Exposes a handle's job node and whether the handle is still active.
 */
package app.core;

public interface CancellableHandle {
    JobNode getNode();

    boolean isActive();
}
