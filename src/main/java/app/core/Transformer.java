/*
 * Declares an object transform with a prepare step, an apply that takes a Resumable, and a retry
 * check on a Throwable.
 */
package app.core;

public interface Transformer {
    Object apply(Object obj, Resumable continuation2);
    Object prepare(Object obj);
    boolean shouldRetry(Throwable th);
}
