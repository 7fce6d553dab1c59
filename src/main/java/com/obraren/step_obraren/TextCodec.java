package com.obraren.step_obraren;

import java.nio.charset.StandardCharsets;

/**
 * The text step of the hidden strings: it hands the text on as its bytes and decodes nothing.
 */
public final class TextCodec {

    public static byte[] decode(String text, int flags) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

}
