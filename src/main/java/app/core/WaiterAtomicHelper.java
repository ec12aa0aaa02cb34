/*
 * Implements the compare-and-swap and get-and-clear operations on a FutureState's value, listeners
 * and waiters. Each runs inside a block synchronized on that FutureState, so they all serialize on
 * the same monitor. The compares use reference identity, not equals. setWaiterNext and
 * setWaiterThread are plain writes that take no lock.
 */
package app.core;

public final class WaiterAtomicHelper extends AbstractSetUtil {
    @Override // app.core.AbstractSetUtil
    public final WaitNode getAndClearWaiters(FutureState futureState) {
        WaitNode waitNode;
        // Swaps in the SENTINEL node and returns the previous head. If SENTINEL is already there,
        // it returns SENTINEL itself and changes nothing.
        WaitNode sentinel = WaitNode.SENTINEL;
        synchronized (futureState) {
            waitNode = futureState.waiters;
            if (waitNode != sentinel) {
                futureState.waiters = sentinel;
            }
        }
        return waitNode;
    }

    @Override // app.core.AbstractSetUtil
    public final void setWaiterNext(WaitNode waitNode, WaitNode next) {
        waitNode.next = next;
    }

    @Override // app.core.AbstractSetUtil
    public final void setWaiterThread(WaitNode waitNode, Thread thread) {
        waitNode.thread = thread;
    }

    @Override // app.core.AbstractSetUtil
    public final boolean casListeners(FutureState futureState, ExecutionNode executionNode, ExecutionNode executionNode2) {
        synchronized (futureState) {
            // Succeeds only if listeners is still exactly the expected node. Otherwise it returns
            // false and changes nothing.
            if (futureState.listeners != executionNode) {
                return false;
            }
            futureState.listeners = executionNode2;
            return true;
        }
    }

    @Override // app.core.AbstractSetUtil
    public final boolean casValue(FutureState futureState, Object obj, Object obj2) {
        synchronized (futureState) {
            // Uses the same identity check on value, so two objects that are equal but distinct do
            // not match.
            if (futureState.value != obj) {
                return false;
            }
            futureState.value = obj2;
            return true;
        }
    }

    @Override // app.core.AbstractSetUtil
    public final boolean casWaiters(FutureState futureState, WaitNode expect, WaitNode update) {
        synchronized (futureState) {
            if (futureState.waiters != expect) {
                return false;
            }
            futureState.waiters = update;
            return true;
        }
    }

    @Override // app.core.AbstractSetUtil
    public final ExecutionNode getAndClearListeners(FutureState futureState) {
        ExecutionNode executionNode;
        // Like getAndClearWaiters: it replaces the list with EMPTY and returns the old head, or
        // returns EMPTY itself if the list was already cleared.
        ExecutionNode executionNode2 = ExecutionNode.EMPTY;
        synchronized (futureState) {
            executionNode = futureState.listeners;
            if (executionNode != executionNode2) {
                futureState.listeners = executionNode2;
            }
        }
        return executionNode;
    }
}
