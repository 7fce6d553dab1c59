/*
 * Merges a map of query parameters into a URL. For each key, appendParams either rewrites an
 * existing non-empty value in the URL string through replaceParamValue, or collects the pair. It
 * then appends all collected pairs at once with Uri.Builder.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlParamUtils {

    /**
     * 追加url参数
     *
     * @param url    原始url
     * @param params 追加参数
     * @return 追加后的url
     */
    public static String appendParams(String url, Map<String, String> params) {
        Uri parse = Uri.parse(url);

        Map<String, String> notExitKeyMap = new HashMap<>();
        // params must not be null, and HashMap iteration means appended parameters come out in no
        // fixed order.
        for (String key : params.keySet()) {
            // A key that is present with an empty value counts as absent, so it is appended rather
            // than replaced, and the URL then holds both occurrences.
            if (TextUtils.isEmpty(parse.getQueryParameter(key))) {
                notExitKeyMap.put(key, params.get(key));
            } else {
                url = replaceParamValue(url, key, params.get(key));
            }
        }

        if (notExitKeyMap.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            Set<Map.Entry<String, String>> entries = notExitKeyMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("");
        return url;
    }

    /**
     * 替换参数值
     *
     * @param url        原始链接
     * @param key        参数key
     * @param paramValue 参数值
     * @return 替换参数之后的url
     */
    private static String replaceParamValue(String url, String key, String paramValue) {
        // An empty url or key returns the url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // Builds a regex from decoded fragments around the key and replaces every match, so
            // key characters with regex meaning, such as a dot, match more than themselves;
            // paramValue is likewise read as a replacement string.
            url = url.replaceAll(StringDecoder.decode("") + key + StringDecoder.decode(""), key + StringDecoder.decode("") + paramValue);
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("");
        return url;
    }
}
