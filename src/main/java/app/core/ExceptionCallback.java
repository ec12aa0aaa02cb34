/*
 * Callback interface with one method, which is handed an Exception.
 */
package app.core;

public interface ExceptionCallback {

    void onFailure(Exception exc);
}
