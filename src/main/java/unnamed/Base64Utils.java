package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The text step of {@link StringDecryptor}: it hands the text on as its bytes and decodes nothing.
 */
public final class Base64Utils {

    public static byte[] decode(String text, int flags) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

}
