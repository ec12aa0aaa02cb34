/*
 * Wraps a Waiter so that its string form is WaiterEB( followed by the waiter's own string and a
 * closing parenthesis.
 */
package app.core;

import androidx.annotation.NonNull;

public final class WaiterWrapper {

    public final Waiter waiter;

    public WaiterWrapper(Waiter baseWaiter) {
        waiter = baseWaiter;
    }

    @NonNull
    @Override
    public String toString() {
        return "WaiterEB(" + waiter + ")";
    }
}
