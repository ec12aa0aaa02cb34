/*
 * Forwards one boolean change to every callback held in a shared ListenerHolder, after a
 * main-thread check.
 */
package app.core;

import java.util.ArrayList;

public final class BroadcastListener implements BooleanListener {
	public final ListenerHolder listeners;

	public BroadcastListener(ListenerHolder listeners) {
		this.listeners = listeners;
	}

	@SuppressWarnings("GuardedBy") // Make a defensive copy before iteration.
	@Override
	public final void dispatchChange(boolean selfChange) {
		MainThreads.checkMainThread();
		@SuppressWarnings("GuardedBy")
		final var listeners = this.listeners;

		final ArrayList<BooleanListener> copy;
		// Callbacks run outside the lock, on a copy, so a callback that changes the holder's list
		// cannot disturb this loop.
		synchronized (listeners) {
			copy = new ArrayList<>(listeners.callbacks);
		}
		//noinspection ForLoopReplaceableByForEach
		for (int i = 0, size = copy.size(); i < size; i++) {
			copy.get(i).dispatchChange(selfChange);
		}
	}
}
