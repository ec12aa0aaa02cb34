package app.core;

/**
 * Marks the node before ref as removed from its list.
 */
public final class DisposeNode {
    public final AbstractJobNode ref;

    public DisposeNode(AbstractJobNode ref) {
        this.ref = ref;
    }
}
