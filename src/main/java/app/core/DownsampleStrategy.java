package app.core;

/**
 * Instances differ only in a, which picks the scaling rule used by b() and a().
 */
public final class DownsampleStrategy {

    public static final DownsampleStrategy b;
    public static final DownsampleStrategy c;
    public static final DownsampleStrategy d;
    public static final DownsampleStrategy e;
    public static final DownsampleStrategy f;
    public static final ResourceKey g;
    public static final boolean h;

    // Selects which scaling rule this instance applies.
    public final int a;

    static {
        b = new DownsampleStrategy(2);
        c = new DownsampleStrategy(0);
        d = new DownsampleStrategy(1);
        e = new DownsampleStrategy(3);
        // f is the same instance as d, so it also serves as the default value of g.
        f = d;
        g = ResourceKey.create(f, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
        h = true;
    }

    public DownsampleStrategy(int i) {
        this.a = i;
    }

    /**
     * Returns the factor to multiply the source size by. Case 0 clamps the b rule to at most 1, so
     * it never enlarges. Case 1 takes the larger ratio, so the result covers the whole target.
     */
    public final float b(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        switch (a) {
            case 0:
                return Math.min(1.0f, b.b(sourceWidth, sourceHeight, targetWidth, targetHeight));
            case 1:
                return Math.max((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
            case 2:
                if (h) {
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
     * of b.
     */
    public final int a(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        switch (a) {
            case 0:
                if (b(sourceWidth, sourceHeight, targetWidth, targetHeight) != 1.0f) {
                    return b.a(sourceWidth, sourceHeight, targetWidth, targetHeight);
                }
                return 2;
            case 1:
                return 2;
            case 2:
                if (h) {
                    return 2;
                }
                return 1;
            default:
                return 2;
        }
    }
}
