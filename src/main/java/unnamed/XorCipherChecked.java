/*
 * Applies the same in-place repeating-key XOR as XorCipher and returns the array it was given.
 */
package unnamed;

import android.os.Build;

public final class XorCipherChecked {

    // 异或密码加密/解密算法
    public static byte[] xor(byte[] content, String password) {
        final int length = content.length;
        final int size = password.length();
        for (int i = 0, j = 0; i < length; i++, j++) {
            if (j >= size) {
                j = 0;
            }
            // Compound assignment keeps only each char's low 8 bits; an empty password throws on
            // the first byte.
            content[i] ^= password.charAt(j);
        }
        String deviceBrand = Build.BRAND;

        if (deviceBrand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return content;
    }

}
