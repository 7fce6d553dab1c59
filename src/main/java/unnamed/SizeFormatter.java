/*
 * Formats byte counts as decimal strings with at most two fraction digits and no grouping. Each
 * method divides the bytes by 16384 (times 8, over 1024, over 128). splitSizeAndUnit divides once
 * more by 1024 for large counts and pairs the number with a decoded unit label.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class SizeFormatter {
	public static String formatDecimal(double data, int maxFractionDigits) {
		try {
			DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
			df.setMaximumFractionDigits(maxFractionDigits);
			df.setGroupingSize(0);
			return df.format(data);
		}catch (Exception e) {
			// If building or applying the pattern throws, the plain Double string is returned
			// instead.
			return data + "";
		}
	}

	public static String formatMegabytes(long byteLength) {
		double b = byteLength * 8.0 / 1024.0;
		return formatDecimal(b / 128.0, 2);
	}

	public static String[] splitSizeAndUnit(long byteLength) {
		String ret[] = new String[2];
		double b = byteLength * 8.0 / 1024.0;
		String unit = StringDecoder.decode("");
		double data;
		// The switch happens at 16,777,216 bytes. Below it, 16384 bytes gives "1". At or above it,
		// the value is bytes divided by 16,777,216.
		if (b < 1024.0 * 128.0) {
			data = b / 128.0;
			unit = StringDecoder.decode("");
		} else {
			data = b / 128.0 / 1024.0;
			unit = StringDecoder.decode("");
		}

		ret[0] = formatDecimal(data, 2);
		ret[1] = unit;
		return ret;
	}
}
