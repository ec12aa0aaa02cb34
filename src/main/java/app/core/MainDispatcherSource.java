package app.core;

public abstract class MainDispatcherSource {
    /**
     * No main dispatcher is registered in this app, so this stays null.
     */
    public static MainDispatcher dispatcher;
}
