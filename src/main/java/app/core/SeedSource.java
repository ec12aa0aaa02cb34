package app.core;

/**
 * A sequence that starts from initial's value and takes each next value from step; a null value
 * ends it.
 */
public final class SeedSource {
    public final Object initial;
    public final IntCallback step;

    public SeedSource(Initializer initial, IntCallback step) {
        this.initial = initial;
        this.step = step;
    }
}
