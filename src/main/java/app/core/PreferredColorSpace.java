/*
 * Lists the two color spaces a caller can prefer: sRGB and Display P3.
 */
package app.core;

public enum PreferredColorSpace {
    SRGB,
    DISPLAY_P3;

    PreferredColorSpace() {
    }
}
