/*
 * XORs the byte array in place with a repeating key, passes each byte through
 * ByteTransformer.transform, then decodes the result as UTF-8 text.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 *
 * 异或
 */
public class ByteXorCodec {

    public static final ByteTransformer byteTransform = new ByteTransformer();

    public static String decodeXor(byte[] a, byte[] b) {
        int A = a.length;
        int B = b.length;
        int i = 0, j = 0;

        while (i < A) {
            // The key index wraps, so a 5-byte input with a 2-byte key uses key bytes 0,1,0,1,0.
            if (j >= B) { // 当j超过b的长度，j移动到数组起点
                j = 0;
            }
            a[i] = (byte) (a[i] ^ b[j]);
            a[i] = ByteTransformer.transform(a[i]);
            i++;
            j++;
        }
        String s = new String(a, StandardCharsets.UTF_8);
        for (int i1 = 0; i1 < 10; i1++) {

        }
        return s;
    }
}
