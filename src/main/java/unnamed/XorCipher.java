/*
 * XORs each byte in place with the password's characters, cycling through them, so running it
 * twice with one password restores the input.
 */
package unnamed;

public final class XorCipher {

    // 异或密码加密/解密算法
    public static byte[] xor(byte[] content, String password) {
        final int length = content.length;
        final int size = password.length();
        for (int i = 0, j = 0; i < length; i++, j++) {
            if (j >= size) {
                j = 0;
            }
            content[i] ^= password.charAt(j);
        }
        return content;
    }

}
