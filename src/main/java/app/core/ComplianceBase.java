package app.core;

/**
 * Base of the compliance data sent with a log event.
 */
public abstract class ComplianceBase {
}
