package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset the journal lines are written in.
 */
public abstract class Charsets {
    public static final Charset DEFAULT = StandardCharsets.US_ASCII;
}
