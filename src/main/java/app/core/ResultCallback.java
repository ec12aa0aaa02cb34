/*
 * Single-method callback that receives one value of type T, returning nothing.
 */
package app.core;

public interface ResultCallback<T> {
    void onResult(T result);
}
