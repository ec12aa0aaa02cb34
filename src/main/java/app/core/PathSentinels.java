package app.core;

/**
 * Shared path values.
 */
public abstract class PathSentinels {
    public static final FilePath EMPTY = new FilePath(ByteData.EMPTY);
}
