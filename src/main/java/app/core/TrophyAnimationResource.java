/*
 * Holds the Android resource id of the trophy animation in a static field that is not final.
 */
package app.core;

public abstract class TrophyAnimationResource {
    public static int trophy_animation = 2131820546;
}
