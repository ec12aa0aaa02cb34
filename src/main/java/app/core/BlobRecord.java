package app.core;

/**
 * Base of the experiment ids sent with a log event.
 */
public abstract class BlobRecord {
}
