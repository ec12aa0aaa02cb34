/*
 * Serializable holder for coroutine context elements; readResolve folds them with plus onto the
 * empty context, so deserializing yields the rebuilt context, not this holder.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import java.io.Serializable;

public final class CombinedContext
		implements Serializable {
	private static final long serialVersionUID = 0L;

	public final CoroutineContext[] elements;

	public CombinedContext(CoroutineContext[] elements) {
		this.elements = elements;
	}

	private Object readResolve() {
		final var elements = this.elements;
		var context = CoroutineContexts.EMPTY;
		for (final var element : elements) {
			context = context.plus(element);
		}
		return context;
	}
}
