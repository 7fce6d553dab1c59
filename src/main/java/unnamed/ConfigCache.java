/*
 * Seven private static strings hold the override values, each read through its own getter.
 */
package unnamed;

/**
 * 检测模式下的覆盖配置缓存：域名、基础地址、渠道、渠道ID、Android ID、前缀与原始配置数据。
 * 未缓存的项为空字符串，调用方此时使用常规配置。
 */
public class ConfigCache {

    /**
     * Each field starts as an empty string, not null, so a check for an unset value tests for
     * emptiness.
     */
    private static String cachedData = "";
    private static String prefix = "";
    private static String channel = "";
    private static String channelId = "";
    private static String androidId = "";
    private static String hostOverride = "";
    private static String baseUrlOverride = "";

    public static String getCachedData() {
        return cachedData;
    }

    public static String getPrefix() {
        return prefix;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getAndroidId() {
        return androidId;
    }

    public static String getHostOverride() {
        return hostOverride;
    }

    public static String getBaseUrlOverride() {
        return baseUrlOverride;
    }
}
