package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks requests: all of them (weakly held), and those waiting in pending while paused.
 */
public final class SetHolder {
    public final Set all = Collections.newSetFromMap(new WeakHashMap());
    public final ArrayList pending = new ArrayList();
    public boolean paused;
}
