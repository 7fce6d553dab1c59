package com.obraren.step_obraren;

/**
 * Hidden keys of the ad and launch parameters; see {@link StringDecoder}.
 */
public final class NumberDecoder {

    public static String decode(String encoded) {
        return StringDecoder.decode(encoded);
    }

}
