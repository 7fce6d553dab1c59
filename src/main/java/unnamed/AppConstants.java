/*
 * Holds the app's shared string constants, each built from StringDecoder.decode values and fixed
 * once when the interface is first initialized, since interface fields are implicitly public
 * static final. The URL fields join a decoded prefix, the product id from the ToolBucket singleton
 * and, for most, a decoded suffix. The two format templates also put in app info read through
 * AppInfoUtil. ToolBucket and the Utils application must be ready before any field here is first
 * read.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.ToolBucket;

import java.util.Locale;

/**
 * 常量管理类
 */

public interface AppConstants {
    /**
     * Decoded once at interface initialization and never recomputed for the life of the class.
     */
    String baseUrlPrefix = StringDecoder.decode("");

    String secondaryKey = StringDecoder.decode("");
    String dailyStepKey = StringDecoder.decode("");
    String userIdKey = StringDecoder.decode("");
    String sessionKey = StringDecoder.decode("");
    String deviceTokenKey = StringDecoder.decode("");
    String channelKey = StringDecoder.decode("");
    String versionKey = StringDecoder.decode("");
    String tokenKey = StringDecoder.decode("");
    String signKey = StringDecoder.decode("");
    String appIdKey = StringDecoder.decode("");

    String pathKey = StringDecoder.decode("");
    String hostKey = StringDecoder.decode("");
    String portKey = StringDecoder.decode("");
    String schemeKey = StringDecoder.decode("");
    String timeoutKey = StringDecoder.decode("");
    String localeKey = StringDecoder.decode("");
    String modelKey = StringDecoder.decode("");
    String brandKey = StringDecoder.decode("");

    /**
     * The product id is read a single time here, so a later change in ToolBucket does not reach
     * this URL or the other URLs below.
     */
    String deviceUrl = StringDecoder.decode("")
            + ToolBucket.getInstance().getProductId()
            + StringDecoder.decode("");
    String reportUrl = StringDecoder.decode("")
            + ToolBucket.getInstance().getProductId()
            + StringDecoder.decode("");
    String configUrl = StringDecoder.decode("")
            + ToolBucket.getInstance().getProductId()
            + StringDecoder.decode("");
    /**
     * Unlike the three URLs above, nothing is appended after the product id.
     */
    String shareUrl = StringDecoder.decode("") + ToolBucket.getInstance().getProductId();
    /**
     * Locale.CHINA fixes how the decoded pattern formats its arguments; the product id is passed
     * first and the app info second, both taken at initialization.
     */
    String formatTemplate = String.format(Locale.CHINA,
            StringDecoder.decode(""),
            ToolBucket.getInstance().getProductId(), AppInfoUtil.getAppInfo(Utils.getApp()));
    String formatTemplateAlt = String.format(Locale.CHINA,
            StringDecoder.decode(""),
            ToolBucket.getInstance().getProductId(), AppInfoUtil.getAppInfo(Utils.getApp()));
}
