package app.core;

public abstract class DispatcherRegistry {
    /**
     * No default dispatcher is registered in this app, so this stays null.
     */
    public static DefaultDispatcher defaultDispatcher;
}
