/*
 * Computes a hex digest of a string or of a file's bytes with the MessageDigest algorithm whose
 * name is decoded at run time. For a string, the text is hashed and each digest byte is turned
 * into two characters from the hexDigits table. For a file, the whole file is memory-mapped and
 * the digest is formatted through BigInteger instead. Both public methods catch every exception,
 * print it and return whatever value they held at that point.
 */
package com.xm.ark.base.utils.device;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * Lookup table indexed by a 4-bit value from 0 to 15; byteToHexString picks two entries per
     * byte, high half first.
     */
    private static final String[] hexDigits = new String[]{StringDecoder.decode("Bg=="), StringDecoder.decode("Bw=="), StringDecoder.decode("BA=="), StringDecoder.decode("BQ=="), StringDecoder.decode("Ag=="), StringDecoder.decode("Aw=="), StringDecoder.decode("AA=="), StringDecoder.decode("AQ=="), StringDecoder.decode("Dg=="), StringDecoder.decode("Dw=="), StringDecoder.decode("Vw=="), StringDecoder.decode("VA=="), StringDecoder.decode("VQ=="), StringDecoder.decode("Ug=="), StringDecoder.decode("Uw=="), StringDecoder.decode("UA==")};

    public static String MD5Encode(String origin) {
        String resultString = null;
        try {
            // If origin is null this throws, the exception is caught and null is returned.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("e3cF"));
            // getBytes uses the platform default charset, so the same text can hash differently on
            // platforms with different defaults.
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return resultString;
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }

        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negatives are shifted into 0 to 255; for example -1 becomes
        // 255, giving d1 = 15 and d2 = 15.
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }

        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the file from offset 0 to its current length read-only; the mapping remains
            // usable after the stream is closed in the finally block.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("e3cF"));
            md5.update(byteBuffer);
            // Signum 1 makes the digest read as a non-negative number, so no minus sign appears.
            BigInteger bi = new BigInteger(1, md5.digest());
            // %032x left-pads with zeros to at least 32 digits, so leading zero bytes of the
            // digest are not dropped.
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

}
