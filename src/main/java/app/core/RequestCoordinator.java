/*
 * Pairs a full request with a thumbnail request and coordinates them under one shared lock object.
 * It acts both as a request (begin, pause, clear) and as the coordinator its two children report
 * back to. status tracks the full request and nextStatus tracks the thumbnail, using integer
 * codes. isCleared, isRunning and isFailed test for 3, 1 and 4; pause sets 2 and success sets 5.
 * Permission checks ask the optional parent coordinator first, and only results from the full
 * request are forwarded up to that parent.
 */
package app.core;

public final class RequestCoordinator implements Coordinator, PoolItem {
    /**
     * Child request that begin starts first. Its state is kept in nextStatus.
     */
    public volatile PoolItem thumbRequest;
    /**
     * True only while begin is running, and reset to false when it exits.
     */
    public boolean inBegin;
    public final Coordinator parentCoordinator;
    /**
     * Shared lock guarding status, nextStatus and all calls into the children. Every method here
     * takes it except isEquivalentTo.
     */
    public final Object requestLock;
    public volatile PoolItem fullRequest;
    /**
     * Both status fields start at 3, the value that clear restores and isCleared tests for.
     */
    public int status = 3;
    public int nextStatus = 3;

    public RequestCoordinator(Object requestLock, Coordinator coordinator) {
        this.requestLock = requestLock;
        this.parentCoordinator = coordinator;
    }

    @Override // app.core.PoolItem
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.requestLock) {
            // Reports a resource as set if either child has one.
            z = this.thumbRequest.isAnyResourceSet() || this.fullRequest.isAnyResourceSet();
        }
        return z;
    }

    @Override // app.core.Coordinator
    public final boolean canSetImage(PoolItem poolItem) {
        boolean z;
        synchronized (this.requestLock) {
            Coordinator coordinator = this.parentCoordinator;
            // Only the full request may set an image, and not while this coordinator is paused
            // (status 2). If there is a parent, it must agree first.
            z = (coordinator == null || coordinator.canSetImage(this)) && poolItem.equals(this.fullRequest) && this.status != 2;
        }
        return z;
    }

    @Override // app.core.Coordinator
    public final boolean canNotifyStatusChanged(PoolItem poolItem) {
        boolean z;
        synchronized (this.requestLock) {
            Coordinator coordinator = this.parentCoordinator;
            // The full request may always notify, given the parent's consent. The thumbnail may
            // notify only while the full request has not failed.
            z = (coordinator == null || coordinator.canNotifyStatusChanged(this)) && (poolItem.equals(this.fullRequest) || this.status != 4);
        }
        return z;
    }

    @Override // app.core.PoolItem
    public final void clear() {
        synchronized (this.requestLock) {
            this.inBegin = false;
            this.status = 3;
            this.nextStatus = 3;
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override // app.core.Coordinator
    public final boolean canNotifyCleared(PoolItem poolItem) {
        boolean z;
        synchronized (this.requestLock) {
            Coordinator coordinator = this.parentCoordinator;
            // A clear can be reported only by the full request, and only when neither child still
            // holds a resource.
            z = (coordinator == null || coordinator.canNotifyCleared(this)) && poolItem.equals(this.fullRequest) && !isAnyResourceSet();
        }
        return z;
    }

    @Override // app.core.Coordinator
    public final void onRequestSuccess(PoolItem poolItem) {
        synchronized (this.requestLock) {
            // A thumbnail success only records 5 in nextStatus and is not passed on to the parent.
            if (poolItem.equals(this.fullRequest)) {
                this.status = 5;
                Coordinator coordinator = this.parentCoordinator;
                if (coordinator != null) {
                    coordinator.onRequestSuccess(this);
                }
            } else {
                this.nextStatus = 5;
            }
        }
    }

    @Override // app.core.PoolItem
    public final boolean isEquivalentTo(PoolItem poolItem) {
        if (!(poolItem instanceof RequestCoordinator)) {
            return false;
        }
        RequestCoordinator requestCoordinator = (RequestCoordinator) poolItem;
        // Compares both children pairwise and treats two null slots as a match. It runs without
        // taking the lock.
        return (this.fullRequest == null ? requestCoordinator.fullRequest == null : this.fullRequest.isEquivalentTo(requestCoordinator.fullRequest)) && (this.thumbRequest == null ? requestCoordinator.thumbRequest == null : this.thumbRequest.isEquivalentTo(requestCoordinator.thumbRequest));
    }

    @Override // app.core.PoolItem
    public final boolean isCleared() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.status == 3;
        }
        return z;
    }

    @Override // app.core.Coordinator
    public final Coordinator getRoot() {
        Coordinator root;
        synchronized (this.requestLock) {
            // Walks up the parent chain. With no parent, this coordinator is the root.
            root = this.parentCoordinator != null ? this.parentCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override // app.core.PoolItem
    public final void begin() {
        synchronized (this.requestLock) {
            this.inBegin = true;
            try {
                // Starts the thumbnail unless the full request has already failed or the thumbnail
                // is already running.
                if (this.status != 4 && this.nextStatus != 1) {
                    this.nextStatus = 1;
                    this.thumbRequest.begin();
                }
                // inBegin is still true here unless a re-entrant clear during the thumbnail's
                // begin reset it. The full request starts only in that case, and only if it is not
                // already running.
                if (!this.inBegin || this.status == 1) {
                    this.inBegin = false;
                } else {
                    this.status = 1;
                    this.fullRequest.begin();
                }
            } finally {
                // The finally block makes sure inBegin returns to false even if a child's begin
                // throws.
                this.inBegin = false;
            }
        }
    }

    @Override // app.core.Coordinator
    public final void onRequestFailed(PoolItem poolItem) {
        synchronized (this.requestLock) {
            // A failure from any request other than the thumbnail counts as the full request
            // failing and is forwarded to the parent.
            if (!poolItem.equals(this.thumbRequest)) {
                this.status = 4;
                Coordinator coordinator = this.parentCoordinator;
                if (coordinator != null) {
                    coordinator.onRequestFailed(this);
                }
                // When the full request fails, the thumbnail is cleared unless
                // StringHelpers.isFinalStatus reports its status as final.
                if (!StringHelpers.isFinalStatus(this.nextStatus)) {
                    this.thumbRequest.clear();
                }
            } else {
                this.nextStatus = 4;
            }
        }
    }

    @Override // app.core.PoolItem
    public final boolean isRunning() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.status == 1;
        }
        return z;
    }

    @Override // app.core.PoolItem
    public final boolean isFailed() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.status == 4;
        }
        return z;
    }

    @Override // app.core.PoolItem
    public final void pause() {
        synchronized (this.requestLock) {
            // Each child is paused and given status 2 only if its current status is not final, so
            // finished children keep their result.
            if (!StringHelpers.isFinalStatus(this.nextStatus)) {
                this.nextStatus = 2;
                this.thumbRequest.pause();
            }
            if (!StringHelpers.isFinalStatus(this.status)) {
                this.status = 2;
                this.fullRequest.pause();
            }
        }
    }
}
