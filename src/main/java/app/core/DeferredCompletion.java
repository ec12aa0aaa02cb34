package app.core;

public final class DeferredCompletion extends JobHandle implements JobHandleListener {

    public final JobHolder job2;

    public DeferredCompletion(JobHolder job) {
        this.job2 = job;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return getJob().onChildCancelled(th);
    }

    /**
     * Always reports that it is cancelling.
     */
    @Override
    public final boolean isCancelling() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.job2.onParentCancelled(getJob());
    }
}
