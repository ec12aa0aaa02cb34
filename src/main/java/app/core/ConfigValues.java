package app.core;

/**
 * Starts the upload work at start-up; run is what it does then.
 */
public final class ConfigValues {
    public final Runnable run;

    public ConfigValues(Runnable run) {
        this.run = run;
    }
}
