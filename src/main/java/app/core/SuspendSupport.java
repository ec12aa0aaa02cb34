package app.core;

public abstract class SuspendSupport {
    /**
     * The resumed step of a suspended await: the frame's result is the awaited value, or its
     * failure is raised. The first step, which starts the wait, is not in this app.
     */
    public static Object await(Object receiver, Object argument, SuspendContinuation frame) {
        frame.label -= Integer.MIN_VALUE;
        AnimationUtil.throwOnFailure(frame.result);
        return frame.result;
    }
}
