/*
 * Holds integer resource identifiers for two animations as mutable static fields.
 */
package app.core;

public abstract class AnimationIds {
    public static int fade_in_up = 2130837532;
    public static int shake = 2130837549;
}
