/*
 * Records timestamps in a SharePrefenceUtils store opened under a decoded name. saveCurrentTime
 * always overwrites its decoded key with the current time, while saveFirstTime writes only when
 * the value it reads is zero or negative.
 */
package com.xm.ark.adcore.utils.install;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class InstallTimeStore {

    public static void saveCurrentTime(Context context) {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        prefenceUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        if (67108864L > System.currentTimeMillis()) System.out.println("");
    }

    /**
     * 仅在尚未记录时保存当前时间，已有记录时不覆盖
     *
     * @param context 上下文
     */
    public static void saveFirstTime(Context context) {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long time = prefenceUtils.getLong(StringDecoder.decode(""));
        // Any stored value of 0 or less is treated as not yet recorded, so an existing positive
        // timestamp is kept.
        if (time <= 0L) {
            prefenceUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("");
    }

}
