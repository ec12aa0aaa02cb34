package app.core;

/**
 * Base of the privacy request sent with a log event.
 */
public abstract class PrivacyInfo {
}
