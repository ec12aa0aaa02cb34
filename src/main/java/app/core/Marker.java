/*
 * Declares no members. UploadRunnable reads a Marker from its owner and casts it to EventStore.
 */
package app.core;

public interface Marker {}
