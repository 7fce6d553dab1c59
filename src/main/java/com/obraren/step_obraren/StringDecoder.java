package com.obraren.step_obraren;

import java.io.UnsupportedEncodingException;

import unnamed.XorCipher;

public final class StringDecoder {

    public static final XorCipher helper = new XorCipher();

    public static String decode(String encoded) {
        String s;
        try {
            s = new String(XorCipher.xor(TextCodec.decode(encoded, 2), ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            s = new String(XorCipher.xor(TextCodec.decode(encoded, 2), ""));
        }
        return s;
    }

    public static String readString(String encoded) {
        return decode(encoded);
    }

    public static String decrypt(String encoded) {
        return decode(encoded);
    }

    public static String decodeWithKey2(String encoded) {
        return decode(encoded);
    }

    public static String XMRouterStart(String encoded) {
        return decode(encoded);
    }

}
