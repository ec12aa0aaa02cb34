package app.core;

/**
 * Receives the values of a flow one at a time; emit may suspend, and then returns
 * CoroutineState.COROUTINE_SUSPENDED.
 */
public interface Flow {
    Object emit(Object value, Resumable continuation);
}
