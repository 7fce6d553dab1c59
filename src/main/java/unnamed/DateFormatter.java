/*
 * Formats millisecond timestamps with SimpleDateFormat instances kept per pattern and per thread,
 * since one SimpleDateFormat must not be shared across threads. format swaps in the default
 * pattern for a null or empty one, gets the calling thread's instance in the default locale from
 * getFormat, and returns an empty result when no formatter exists or formatting throws. getFormat
 * is synchronized, so only one thread at a time reads or writes the shared pattern map.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {

    public static final String DATE_TIME_PATTERN = StringDecoder.decode("");

    /**
     * 默认的格式化模板.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode("");

    /**
     * 基于 Format 模板的缓存.
     */
    private static java.util.Map<java.lang.String, ThreadLocal<java.text.SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    /**
     * 根据 Format 模板格式化日期.
     */
    public static String format(long time, String pattern) {
        pattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;

        SimpleDateFormat sdf = getFormat(pattern, Locale.getDefault());

        String ret = "";
        // A null formatter means constructing SimpleDateFormat for this pattern threw.
        if (sdf == null) {
            return ret;
        }

        try {
            ret = sdf.format(time);
        } catch (IllegalArgumentException e) {
        }
        return ret;
    }

    /**
     * 按模板缓存每个线程的 SimpleDateFormat.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        ThreadLocal<SimpleDateFormat> formatThreadLocal = formatCache.get(pattern);
        if (formatThreadLocal == null) {
            // Each thread builds its own formatter on its first get; the locale captured here
            // stays fixed for that pattern, so later locale arguments are ignored.
            formatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat format = null;
                    try {
                        format = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) :
                                new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }

                    return format;
                }
            };

            // The holder is cached only when this thread built a formatter, so a rejected pattern
            // is rebuilt and fails again on every call.
            if (formatThreadLocal.get() != null) {
                formatCache.put(pattern, formatThreadLocal);
            }
        }

        return formatThreadLocal.get();
    }
}
