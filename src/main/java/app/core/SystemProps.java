package app.core;

public abstract class SystemProps {
    /**
     * Processors available to the JVM, read once.
     */
    public static final int value = Runtime.getRuntime().availableProcessors();
}
