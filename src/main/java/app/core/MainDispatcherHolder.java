/*
 * Picks once, when the class loads, the DelayProvider published as mainDispatcher, using the
 * kotlinx.coroutines.main.delay system property and MainDispatcherSource.dispatcher.
 */
package app.core;

public abstract class MainDispatcherHolder {

    public static final DelayProvider mainDispatcher;

    static {
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        DelayProvider delay;
        // A missing or unreadable property, or any text other than true in any letter case,
        // selects FallbackExecutor; "TRUE" selects the main dispatcher unless that is null.
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            delay = FallbackExecutor.INSTANCE;
        } else {
            MainDispatcher main = MainDispatcherSource.dispatcher;
            delay = main;
            if (delay == null) {
                delay = FallbackExecutor.INSTANCE;
            }
        }
        mainDispatcher = delay;
    }
}
