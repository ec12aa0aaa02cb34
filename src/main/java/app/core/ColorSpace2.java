package app.core;

/**
 * Ordinals follow declaration order, so reordering the constants changes ordinal() values.
 */
public enum ColorSpace2 {
    SRGB,
    DISPLAY_P3;

    ColorSpace2() {
    }
}
