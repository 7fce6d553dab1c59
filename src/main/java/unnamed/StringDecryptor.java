/*
 * Decodes a Base64 string, XORs the bytes with a fixed key and reads the result as UTF-8 text.
 */
package unnamed;

import android.os.Build;

import java.io.UnsupportedEncodingException;

public final class StringDecryptor {

    public static final XorCipherChecked cipher = new XorCipherChecked();

    public static String decrypt(String str) {
        String decoded;
        try {
            decoded = new String(XorCipherChecked.xor(Base64Utils.decode(str, 2), "1480037673"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset if UTF-8 is reported as unsupported.
            decoded = new String(XorCipherChecked.xor(Base64Utils.decode(str, 2), "1480037673"));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decoded;
    }
}
