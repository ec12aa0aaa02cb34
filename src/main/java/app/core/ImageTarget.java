/*
 * Destination for a loaded image that follows lifecycle events through LifecycleListener, holds
 * its current request, takes placeholder, error and fallback drawables plus the final resource,
 * and registers TargetCallback listeners.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

public interface ImageTarget extends LifecycleListener {
    PoolItem getRequest();

    void setErrorDrawable(Drawable drawable);

    void setFallbackDrawable(Drawable drawable);

    void setPlaceholder(Drawable drawable);

    void setRequest(PoolItem request);

    void addCallback(TargetCallback callback);

    void removeCallback(TargetCallback callback);

    void setResource(Object resource);
}
