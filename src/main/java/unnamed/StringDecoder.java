package unnamed;

import java.io.UnsupportedEncodingException;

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

}
