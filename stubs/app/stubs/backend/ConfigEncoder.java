// Part of the backend stand-in (see BackendServer). The remote config carries the API URLs in the
// encoded form that SplashActivity.putDecodedString reads; this writes that form (the protocol's data,
// not a way to read the app's own strings). Each step below is the inverse of one of its steps, in
// reverse order.
package app.stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class ConfigEncoder {
    // The key the app's method builds from its two parts.
    static final String KEY = "KEY_PART_1" + "KEY_PART_2";

    private ConfigEncoder() {
    }

    public static String encode(String plain) {
        byte[] text = plain.getBytes(StandardCharsets.UTF_8);
        byte[] ordered = new byte[text.length];
        for (int i = 0; i < text.length; i++) {
            // Offset and keyed XOR, indexed by position as the app's loop is.
            int y = ((text[i] & 0xFF) + ((i * 7 + 13) & 0xFF)) & 0xFF;
            int x = (KEY.charAt(i % KEY.length()) ^ y) & 0xFF;
            ordered[i] = (byte) (x ^ (((i + 1) * 3) & 0xFF));
        }
        byte[] bytes = new byte[ordered.length];
        for (int i = 0; i < ordered.length; i++) {
            int b = ordered[i] & 0xFF;
            // Nibble swap, then the byte order reversed.
            bytes[ordered.length - 1 - i] = (byte) (((b & 0x0F) << 4) | (b >>> 4));
        }
        // URL-safe alphabet without padding; the app restores both.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
