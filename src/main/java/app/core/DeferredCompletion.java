/*
 * Links the job returned by getJob to a child JobHolder in both directions: cancellation of that
 * job reaches the child through onParentCancelled, and a child's cancellation goes to the job's
 * onChildCancelled, whose answer is returned.
 */
package app.core;

public final class DeferredCompletion extends JobHandle implements JobHandleListener {

    public final JobHolder childJob;

    public DeferredCompletion(JobHolder job) {
        this.childJob = job;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return getJob().onChildCancelled(th);
    }

    @Override
    public final boolean isCancelling() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.childJob.onParentCancelled(getJob());
    }
}
