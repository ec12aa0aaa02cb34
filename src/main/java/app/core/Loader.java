package app.core;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Declares no members of its own; everything comes from LifecycleListener.
 */
public interface Loader extends LifecycleListener {
}
