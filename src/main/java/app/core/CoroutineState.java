package app.core;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineState {
    /**
     * Returned by a suspending call that will resume later; the stdlib's own marker.
     */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
