/*
 * Holds the download details for one ad app as a serializable bean whose getters, setters, equals
 * and hashCode come from Lombok's @Data. It also decides, from the device ROM and the market
 * settings, whether the download should open the phone maker's app market.
 */
package com.xm.ark.adcore.core.launch.strategy.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用广告下载渠道信息
 */
@Keep
@Data
public class CommonAdDownloadInfo implements Serializable {

    private String downloadUrl;
    private String appName;
    // 包名
    private String packageName;

    // 通用控制
    // 是否需要通知，默认为false
    private boolean needNotify;

    // 应用市场控制
    // 是否是跳转应用市场下载，默认为false
    private boolean isMarketDownload;
    // 应用市场选项，默认为空
    private String marketOption;

    /**
     * 是否需要跳转应用市场
     */
    public boolean isJumpMarket() {
        // Both the market flag and a non-empty option are required; without them the result is
        // false before any ROM check.
        if (!isMarketDownload || TextUtils.isEmpty(marketOption)) {
            return false;
        }
        //跳转到华为应用市场
        if (RomUtils.isHuawei()) {
            // The option is matched by substring, so an option of "1,3" returns true on Huawei and
            // on Vivo, and "12" matches both Huawei and Oppo.
            return marketOption.contains(String.valueOf(1));
            //跳转到Oppo应用市场
        } else if (RomUtils.isOppo()) {
            return marketOption.contains(String.valueOf(2));
            //跳转到Vivo应用市场
        } else if (RomUtils.isVivo()) {
            return marketOption.contains(String.valueOf(3));
            //跳转到小米应用市场
        } else if (RomUtils.isXiaomi()) {
            return marketOption.contains(String.valueOf(4));
        }
        // Any ROM other than these four never jumps to a market.
        return false;
    }

    @Override
    public String toString() {
        // Joins the six field values in declaration order, each preceded by a StringDecoder.decode
        // result, with one more appended at the end.
        return StringDecoder.decode("") + getDownloadUrl()
                + StringDecoder.decode("") + getAppName() + StringDecoder.decode("")
                + getPackageName() + StringDecoder.decode("") + isNeedNotify()
                + StringDecoder.decode("") + isMarketDownload()
                + StringDecoder.decode("") + getMarketOption() + StringDecoder.decode("");
    }
}
