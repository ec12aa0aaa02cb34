/*
 * Collects Android MediaParser calls into static methods, covering parameter setup, advancing the
 * parser and reading from an input reader. Each enable method sets one boolean parameter to true.
 * setCaptionFormats and setParameter pass the caller's value as given.
 */
package app.core;

import android.media.MediaParser;

import java.io.IOException;
import java.util.ArrayList;

public abstract class MediaParserHelper {
    public static void advance(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        // Parses input from the reader, and an IOException from reading passes to the caller.
        mediaParser.advance(seekableInputReader);
    }

    /**
     * The cast is not checked, so an argument that is not an InputReader fails with
     * ClassCastException.
     */
    public static MediaParser.InputReader asInputReader(Object obj) {
        return (MediaParser.InputReader) obj;
    }

    public static void enableCaptionOverride(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", Boolean.TRUE);
    }

    public static void enableEagerTrackType(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", Boolean.TRUE);
    }

    public static void enableInBandCryptoInfo(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", Boolean.TRUE);
    }

    public static void enableSupplementalData(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", Boolean.TRUE);
    }

    public static long getLength(MediaParser.InputReader inputReader) {
        // The length is in bytes, and MediaParser reports -1 when it is unknown.
        return inputReader.getLength();
    }

    public static int read(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws IOException {
        // The result is the number of bytes actually read, which can be fewer than length.
        return inputReader.read(buffer, offset, length);
    }

    public static void setCaptionFormats(MediaParser mediaParser, ArrayList arrayList) {
        // The list is passed through as it is, and its element type is not checked here.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    public static void setParameter(MediaParser mediaParser, String str, Object obj) {
        mediaParser.setParameter(str, obj);
    }
}
