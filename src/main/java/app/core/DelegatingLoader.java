package app.core;

/** A loader that hands its work to the given handler; it keeps no lifecycle-bound work. */
public final class DelegatingLoader implements Loader {
    public final ResponseHandler handler;

    public DelegatingLoader(ResponseHandler handler) {
        this.handler = handler;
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
