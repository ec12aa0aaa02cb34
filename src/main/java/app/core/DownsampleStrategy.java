package app.core;

/**
 * Instances differ only in kind, which picks the rule of getScaleFactor and getSampleSizeRounding.
 */
public final class DownsampleStrategy {

    public static final DownsampleStrategy FIT_CENTER;
    public static final DownsampleStrategy CENTER_INSIDE;
    public static final DownsampleStrategy CENTER_OUTSIDE;
    public static final DownsampleStrategy NONE;
    public static final DownsampleStrategy DEFAULT;
    public static final ResourceKey OPTION;
    public static final boolean IS_BITMAP_FACTORY_SCALING_SUPPORTED;

    // Selects which scaling rule this instance applies.
    public final int kind;

    static {
        FIT_CENTER = new DownsampleStrategy(2);
        CENTER_INSIDE = new DownsampleStrategy(0);
        CENTER_OUTSIDE = new DownsampleStrategy(1);
        NONE = new DownsampleStrategy(3);
        // DEFAULT is the same instance as CENTER_OUTSIDE, so it is also OPTION's default value.
        DEFAULT = CENTER_OUTSIDE;
        OPTION = ResourceKey.create(DEFAULT, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
        IS_BITMAP_FACTORY_SCALING_SUPPORTED = true;
    }

    public DownsampleStrategy(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the factor to multiply the source size by. Case 0 clamps FIT_CENTER to at most 1, so
     * it never enlarges. Case 1 takes the larger ratio, so the result covers the whole target.
     */
    public final float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        switch (kind) {
            case 0:
                return Math.min(1.0f, FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight));
            case 1:
                return Math.max((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
            case 2:
                if (IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
                    return Math.min((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
                }
                int max = Math.max(sourceHeight / targetHeight, sourceWidth / targetWidth);
                if (max != 0) {
                    return 1.0f / Integer.highestOneBit(max);
                }
                return 1.0f;
            default:
                return 1.0f;
        }
    }

    /**
     * Case 0 returns 2 when no clamping happened (factor exactly 1). Otherwise it uses the answer
     * of FIT_CENTER.
     */
    public final int getSampleSizeRounding(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        switch (kind) {
            case 0:
                if (getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight) != 1.0f) {
                    return FIT_CENTER.getSampleSizeRounding(sourceWidth, sourceHeight, targetWidth, targetHeight);
                }
                return 2;
            case 1:
                return 2;
            case 2:
                if (IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
                    return 2;
                }
                return 1;
            default:
                return 2;
        }
    }
}
