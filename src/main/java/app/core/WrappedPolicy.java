/*
 * Policy that pairs a delegate with an IntCallback transformer. If given a WrappedPolicy, the
 * constructor unwraps it to that policy's delegate, so a delegate here is never itself a
 * WrappedPolicy.
 */
package app.core;

public final class WrappedPolicy implements Policy {
    public final Policy delegate;
    public final IntCallback transformer;

    public WrappedPolicy(Policy policy, IntCallback intCallback) {
        // getClass acts as a null check on the policy.
        policy.getClass();
        this.transformer = intCallback;
        this.delegate = policy instanceof WrappedPolicy ? ((WrappedPolicy) policy).delegate : policy;
    }
}
