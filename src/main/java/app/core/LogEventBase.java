package app.core;

/**
 * Base of one log event record.
 */
public abstract class LogEventBase {
}
