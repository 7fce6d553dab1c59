/*
 * Filters text edits so the field holds a non-negative decimal with at most one point, no leading
 * point, no digit after a lone "0", at most six fraction digits when typing at the end, and a
 * value no greater than 2147483647.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
	Pattern numberPattern = Pattern.compile("[0-9]*\\.?[0-9]*");

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String sourceText = source.toString();
		String destText = dest.toString();
		// 验证删除等按键
		if (TextUtils.isEmpty(sourceText)) {
			return "";
		}
		Matcher matcher = numberPattern.matcher(source);
		// 已经存在小数点的情况下，只能输入数字
		if (destText.contains(".")) {
			if (!matcher.matches()) {
				return "";
			} else {
				if (source.toString().contains(".")) { // 只能输入一个小数点
					return "";
				}
				// 验证小数位精度是否正确
				if ((dend - destText.indexOf(".")) > 6) {
					return dest.subSequence(dstart, dend);
				}
			}
		} else {
			// 验证输入的数字是小数点的情况
			if (!matcher.matches()) {
				return "";
			} else {
				if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {// 首位不能输入小数点
					return "";
				}
				if (!".".equals(source.toString()) && "0".equals(destText)) {
					return "";
				}
			}
		}
		// The combined value puts the new input after the existing text, whatever the cursor
		// position.
		double sumText = Double.parseDouble(destText + sourceText);
		if (sumText > 2147483647) {
			return dest.subSequence(dstart, dend);
		}
		return sourceText;
	}
}
