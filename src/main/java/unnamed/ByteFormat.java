/*
 * Scales a byte count into the largest fitting unit, using thresholds of 1024, 1024² and 1024³. It
 * returns the number text and the unit label as a two-element array.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ByteFormat {
    /**
     * 格式化尺寸
     */
    public static String[] formatSize(long size, int decimalCount) {
        BigDecimal displaySize = new BigDecimal((double) size);
        String units = "";
        if (size < 1024L) {
            units = StringDecoder.decode("");
        } else if (size < 1048576L) {
            // Float division, e.g. 1536 becomes 1.5 under the second unit.
            displaySize = new BigDecimal(size / 1024.0F);
            units = StringDecoder.decode("");
        } else if (size < 1073741824L) {
            displaySize = new BigDecimal(size / 1.048576E06F);
            units = StringDecoder.decode("");
        } else {
            displaySize = new BigDecimal(size / 1.0737418E09F);
            units = StringDecoder.decode("");
        }
        String result = "";
        // Whole values print with no decimal point, e.g. 2048 gives "2". Other values are rounded
        // half-up to decimalCount places, e.g. 1500 with 2 gives 1.46484375, then "1.46".
        if (displaySize.doubleValue() % 1 == 0) {
            result = String.valueOf((long) displaySize.floatValue());
        } else {
            result = String.valueOf(displaySize.setScale(decimalCount, RoundingMode.HALF_UP).floatValue());
        }
        return new String[]{
                result,
                units
        };
    }
}
