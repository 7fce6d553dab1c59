/*
 * Appends a sign parameter computed by AdCoreManager.signRequestBody over the whole URL; null or
 * empty input comes back unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;

/**
 * 给 url 加上签名参数
 */
public class UrlSigner {

    public static String sign(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Uses & when the URL already has a query, so "a?x=1" becomes "a?x=1&sign=…" and "a"
        // becomes "a?sign=…".
        return url + (url.contains("?") ? "&" : "?") + "sign=" + AdCoreManager.signRequestBody(url);
    }
}
