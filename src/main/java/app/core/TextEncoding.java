package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset text is encoded in.
 */
public abstract class TextEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;
}
