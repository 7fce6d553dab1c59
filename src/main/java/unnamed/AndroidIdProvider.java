/*
 * Returns an Android ID, keeping the first non-empty value in a static cache. On a miss it returns
 * an empty string if the web service config disables the ID, then tries ConfigCache when
 * RootDetector is enabled, and finally reads a secure setting through the context's content
 * resolver.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.RootDetector;

/**
 * android id 数据提供，负责提供android id缓存
 */
public class AndroidIdProvider {
    /**
     * Empty or null means not yet resolved, so an empty lookup leaves the next call to retry.
     */
    private static String cachedAndroidId = ""; //缓存的 Android ID

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            String result = cachedAndroidId;
            int length = 10;
            while (true) {
                length = --length;
                if (length >= 0) {
                    continue;
                }else {
                    break;
                }
            }
            return result;
        }

        //如果限制了Android ID直接返回空
        if (ProviderRouter.getInstance().getWebService().isDisableAndroidId()) {
            String content = com.obraren.step_obraren.StringDecoder.decode("");
            String deviceBrand = Build.BRAND;

            if (deviceBrand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return "";
        }

        if (RootDetector.isEnabled()) {
            String androidId = ConfigCache.getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                cachedAndroidId = androidId;
            }
        }

        // With a null context, the cache keeps whatever ConfigCache supplied, possibly empty.
        if (context != null && TextUtils.isEmpty(cachedAndroidId)) {
            //Secure：安全系统设置, Secure.getString(ContentResolver resolver,String name) 获取安全系统设置的值。
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), com.obraren.step_obraren.StringDecoder.decode(""));
        }
        return cachedAndroidId;
    }
}
