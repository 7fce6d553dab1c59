/*
 * Formats a byte count as text in 1024-based steps. Zero returns a fixed decoded text; any other
 * count is divided by the largest unit it reaches and formatted with a decoded DecimalFormat
 * pattern plus a unit suffix.
 */
package unnamed;

import java.text.DecimalFormat;

import com.obraren.step_obraren.StringDecoder;

public class FileSizeFormatter {

    public final static String firstText = StringDecoder.decode("");
    public final static String secondText = StringDecoder.decode("");
    public final static String thirdText = StringDecoder.decode("");
    public final static String fourthText = StringDecoder.decode("");
    public final static String fifthText = StringDecoder.decode("");
    public final static String sixthText = StringDecoder.decode("");

    public static String formatSize(long size) {
        // 单位
        final long MB = (1024 * 1024);
        final long KB = 1024;
        final long GB = (1024 * 1024 * 1024);

        DecimalFormat format = new DecimalFormat(StringDecoder.decode(""));
        if (size == 0L) return StringDecoder.decode("");
        // Negative sizes also pass this test and are formatted unscaled.
        if (size < KB) return format.format((double) size) + StringDecoder.decode("");
        // Example: 1536 is not below KB but is below MB, so it is formatted as 1536 / 1024 = 1.5
        // before the suffix is added.
        if (size < MB) return format.format((double) size / KB) + StringDecoder.decode("");
        if (size < GB) return format.format((double) size / MB) + StringDecoder.decode("");

        return format.format((double) size / GB) + StringDecoder.decode("");
    }
}
