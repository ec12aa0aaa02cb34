package app.core;

/**
 * Where a log event's product id came from.
 */
public enum ProductIdOrigin {
    EVENT_OVERRIDE
}
