package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a job's handler list. A node that is in no list points to itself; a removed node's
 * next holds a DisposeNode, cached on the node that follows it.
 */
public class AbstractJobNode {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(AbstractJobNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater removedUpdater = AtomicReferenceFieldUpdater.newUpdater(AbstractJobNode.class, DisposeNode.class, "_removedRef");
    private volatile Object _next = this;
    private volatile DisposeNode _removedRef;

    /**
     * Nodes link forward only, so once the removed marker is in place nothing is left to relink.
     */
    public final void completeRemoval() {
    }
}
