package app.core;

/** Where loader factories look up the loaders they build on. */
public interface LoaderRegistry {
}
