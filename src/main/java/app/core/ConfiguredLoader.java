package app.core;

/** A loader set up from an encoder configuration; it keeps no lifecycle-bound work. */
public final class ConfiguredLoader implements Loader {
    public final EncoderConfigurator configurator;
    public final int kind;

    public ConfiguredLoader(EncoderConfigurator configurator, int kind) {
        this.configurator = configurator;
        this.kind = kind;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
