/*
 * Wraps a non-null model, so equality and hashing follow the model's own equals and hashCode.
 */
package app.core;

import java.security.MessageDigest;

/**
 * Keys a load by its model: equal models give equal keys.
 */
public final class ModelKey implements SourceKey {
    public final Object object;

    public ModelKey(Object object) {
        AnimationUtil.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override // app.core.SourceKey
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest takes the model's toString bytes, so unequal models with the same string feed
        // the digest identically.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ModelKey && object.equals(((ModelKey) o).object);
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
