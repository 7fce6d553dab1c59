package com.obraren.step_obraren;

/**
 * Hidden strings of the app's requests and settings; see {@link StringDecoder}.
 */
public final class EncodedStrings {

    public static String decode(String encoded) {
        return StringDecoder.decode(encoded);
    }

}
