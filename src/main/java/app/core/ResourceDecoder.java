package app.core;

import java.io.IOException;

/**
 * Interface for image decoders: handles reports whether data can be decoded under the given
 * options, and decode produces a DecodeResult at the requested size.
 */
public interface ResourceDecoder {
  boolean handles(Object data, CacheOptions options) throws IOException;
  DecodeResult decode(Object data, int requestedWidth, int requestedHeight, CacheOptions options) throws IOException;
}
