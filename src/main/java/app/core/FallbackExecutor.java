package app.core;

/**
 * The delay source used when no main dispatcher provides one.
 */
public final class FallbackExecutor implements DelayProvider {
    public static final FallbackExecutor INSTANCE = new FallbackExecutor();
}
