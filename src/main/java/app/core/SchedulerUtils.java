package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Static checks shared by the buffer and scheduler copies.
 */
public abstract class SchedulerUtils {
    /**
     * Rejects a range of byteCount bytes at offset that does not fit in size.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Fails with ClassCastException unless function is a function of exactly arity arguments.
     */
    public static void checkFunctionArity(int arity, Object function) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    /**
     * Hands the exception to the context's exception handler, or else to the thread's.
     */
    public static void handleCoroutineException(Throwable exception, CoroutineContext context) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    public static void reportException(Throwable exception, CoroutineContext context) {
        handleCoroutineException(exception, context);
    }
}
