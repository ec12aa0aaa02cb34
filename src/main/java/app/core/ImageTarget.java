package app.core;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends Loader2 {
    PoolItem getRequest();

    void setErrorDrawable(Drawable drawable);

    void setFallbackDrawable(Drawable drawable);

    void setPlaceholder(Drawable drawable);

    void setRequest(PoolItem request);

    void addCallback(TargetCallback callback);

    void removeCallback(TargetCallback callback);

    void setResource(Object resource);
}
