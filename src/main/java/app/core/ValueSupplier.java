package app.core;

public final class ValueSupplier implements Factory {
    public final Source source;

    public ValueSupplier(Source source) {
        this.source = source;
    }

    @Override // app.core.Factory
    public final Object create() {
        // Each call builds a new callback from the source's current first and second.
        return new DataFetchCallback(this.source.first, this.source.second);
    }
}
