/*
 * Adds the entrance and the source of a SceneAdPath to a URL as two query parameters and returns
 * the new URL string.
 */
package com.xm.ark.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

public class AdPathUrlBuilder {
    public static String appendScenePath(String url, SceneAdPath path) {
        // The empty check comes before any use of path, so an empty or null url comes back
        // unchanged even when path is null.
        if (TextUtils.isEmpty(url)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return url;
        }

        // buildUpon keeps the existing query string, and appendQueryParameter adds to it rather
        // than replacing, so a key that is already present ends up twice.
        String result = Uri.parse(url).buildUpon()
                .appendQueryParameter(StringDecoder.decode("")
                        , path.getActivityEntrance())
                .appendQueryParameter(StringDecoder.decode("")
                        , path.getActivitySource())
                .toString();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
