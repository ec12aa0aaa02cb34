/*
 * Acts as a handler node tied to a JobHolder, which must be assigned to job before use. dispose
 * detaches it using compare-and-set retries. If the job's state is this handle, the state becomes
 * JobUtils.EMPTY. If the state is a handler list, this node's next link is marked removed.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class JobHandle extends AbstractJobNode implements Disposable, CancellableHandle {
    /**
     * This must be set before getJob, getParent, dispose or toString is called, because each of
     * them fails while it is null.
     */
    public JobHolder job;

    public abstract boolean isCancelling();

    public abstract void onCancelled(Throwable th);

    @Override
    public final JobNode getNode() {
        return null;
    }

    @Override
    public final void dispose() {
        JobHolder job = getJob();
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = JobHolder.stateUpdater;
            Object state = stateUpdater.get(job);
            if (!(state instanceof JobHandle)) {
                // The job keeps a list of handlers: unlink this node from it.
                if (state instanceof CancellableHandle && ((CancellableHandle) state).getNode() != null) {
                    while (true) {
                        AtomicReferenceFieldUpdater nextUpdater = AbstractJobNode.nextUpdater;
                        Object next = nextUpdater.get(this);
                        // If next is already a DisposeNode, this node was already unlinked, so a
                        // repeated dispose does nothing.
                        if (next instanceof DisposeNode) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        next.getClass();
                        AbstractJobNode nextNode = (AbstractJobNode) next;
                        AtomicReferenceFieldUpdater removedUpdater = AbstractJobNode.removedUpdater;
                        // The successor's removed field caches one DisposeNode, so concurrent
                        // disposals reuse the same marker instead of creating several.
                        DisposeNode removed = (DisposeNode) removedUpdater.get(nextNode);
                        if (removed == null) {
                            removed = new DisposeNode(nextNode);
                            removedUpdater.set(nextNode, removed);
                        }
                        do {
                            // The swap is the removal step, and completeRemoval finishes it. A
                            // failed swap retries only while next is unchanged; otherwise the
                            // outer loop reads next again.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.completeRemoval();
                                return;
                            }
                        } while (nextUpdater.get(this) == next);
                    }
                }
                return;
            }
            // Another handle owns the job state, so this handle is not attached there and nothing
            // is detached.
            if (state != this) {
                break;
            }
            // This node is the job's only handler: replace it with the empty state.
            do {
                if (stateUpdater.compareAndSet(job, state, JobUtils.EMPTY)) {
                    return;
                }
            } while (stateUpdater.get(job) == state);
        }
    }

    public Job getParent() {
        return getJob();
    }

    public final JobHolder getJob() {
        JobHolder job = this.job;
        if (job != null) {
            return job;
        }
        // throw null only runs if throwUninitialized returns, and it then raises a
        // NullPointerException.
        JobUtils.throwUninitialized("job");
        throw null;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + AnimationUtil.hexAddress(this) + "[job@" + AnimationUtil.hexAddress(getJob()) + "]";
    }
}
