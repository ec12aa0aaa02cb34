package app.core;

/**
 * Options read by the GIF decoders.
 */
public abstract class GifOptions {
    /**
     * When true, GIFs are not decoded as animations.
     */
    public static final ResourceKey DISABLE_ANIMATION =
            ResourceKey.create(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
