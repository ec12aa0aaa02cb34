package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * The registered BooleanListeners. Guarded by this holder's lock.
 */
public final class ListenerHolder {
    public final Set<BooleanListener> callbacks = new HashSet<>();
}
