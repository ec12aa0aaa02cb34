package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Thread context helpers. No context here holds thread context elements, so there is never
 * anything to install on the thread or to restore.
 */
public abstract class CoreUtils {
    public static final MarkerSymbol NO_THREAD_ELEMENTS = new MarkerSymbol("NO_THREAD_ELEMENTS");

    public static Object updateThreadContext(CoroutineContext context, Object threadState) {
        return NO_THREAD_ELEMENTS;
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }

    public static UndispatchedCompletion updateUndispatchedCompletion(Resumable continuation, CoroutineContext context, Object oldState) {
        return continuation instanceof UndispatchedCompletion ? (UndispatchedCompletion) continuation : null;
    }
}
