package app.core;

/**
 * Base of the privacy context sent with a log event.
 */
public abstract class PrivacyContext {
}
