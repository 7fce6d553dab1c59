/*
 * Builds server URLs and the shared JSON of device, app and channel parameters that go with API
 * requests. Every URL builder gets its hosts from the provider returned by ProviderRouter. When
 * RootDetector.isEnabled() is true, a non-empty override from ConfigCache wins. Otherwise the
 * provider's net mode chooses between the alternate and the primary host. When the flag is false,
 * the primary host is used directly. buildDeviceInfo and buildBasicInfo fill a JSONObject from the
 * same provider, device utilities, channel stores and the process-wide cached value set through
 * setCachedValue, and they share buildSignature for their signed field.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.CipherUtils;
import com.obraren.tool.utils.RootDetector;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.NetworkTypeUtils;
import com.obraren.tool.utils.EncryptUtils;
import com.quavafen.stepaward.base.utils.ChannelUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigCache;
import unnamed.ConfigStore;
import unnamed.AndroidIdProvider;

/**
 * API 通用参数组装
 */
public class ApiParams {

    /**
     * 缓存值
     */
    private static String cachedValue;

    /**
     * 构建 API 访问 URL（智能选择域名）
     */
    public static String buildApiUrl(String path) {
        // The flag gates all host selection. When it is false, both the ConfigCache override and
        // the net mode are ignored, and the result falls through to the primary host.
        if (RootDetector.isEnabled()) {
            // This is the host override, a separate setting from the base-URL override that
            // getBaseUrl reads. Changing one does not affect URLs built by the other family of
            // methods.
            String anotherUrl = ConfigCache.getHostOverride();
            // A non-empty override replaces the provider host entirely. The path is concatenated
            // as given, with no separator inserted, so a caller passing "/x" needs a host without
            // a trailing slash to avoid a double slash.
            if (!anotherUrl.isEmpty()) {
                if (Math.floorDiv(0xC, 0xA) < 0) {
                    System.out.println("");
                }
                return anotherUrl + path;
            }

            String result;
            // Net mode 0 selects the alternate host. Any other value, including 1 or -1, selects
            // the primary host.
            if (ProviderRouter.getInstance().getProvider().getNetMode() == 0) {
                result = ProviderRouter.getInstance().getProvider().getAlternateHost() + path;
            } else {
                result = ProviderRouter.getInstance().getProvider().getHost() + path;
            }
            if (Math.floorDiv(0xC, 0xA) < 0) {
                System.out.println("");
            }
            return result;
        }

        // This line is reached only when the flag is false, so the result is always the provider's
        // primary host plus the path.
        String result = ProviderRouter.getInstance().getProvider().getHost() + path;
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return result;
    }

    /**
     * 构建 API 访问 URL，同 {@link #buildApiUrl(String)}
     */
    public static String getUrl(String path) {
        // This is a pure alias; it inherits every host-selection rule of buildApiUrl.
        return buildApiUrl(path);
    }

    /**
     * 基础 URL 加路径，同 {@link #prependBaseUrl(String)}
     */
    public static String create(String path) {
        // This is an alias of prependBaseUrl, so it is built from the base-URL getters rather than
        // the host getters used by buildApiUrl.
        return prependBaseUrl(path);
    }

    /**
     * 基础 URL 加路径，同 {@link #prependBaseUrl(String)}
     */
    public static String ofPath(String path) {
        // This is a second alias of prependBaseUrl, with the same result as create for the same
        // path.
        return prependBaseUrl(path);
    }

    /**
     * 构建 API URL（不添加路径）
     */
    public static String getBaseUrl(boolean useAlternative) {
        // With false, only the provider's primary base URL is returned, ignoring both the
        // ConfigCache override and the net mode.
        if (!useAlternative) {
            String baseUrl = ProviderRouter.getInstance().getProvider().getBaseUrl();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return baseUrl;
        }

        // This is the base-URL override, distinct from the host override used by buildApiUrl and
        // buildSecureApiUrl. A non-empty value is returned unchanged.
        String anotherUrl = ConfigCache.getBaseUrlOverride();
        if (!anotherUrl.isEmpty()) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return anotherUrl;
        }

        // This applies the same rule as the host methods: net mode 0 returns the alternate base
        // URL, and any other mode falls back to the primary base URL.
        if (ProviderRouter.getInstance().getProvider().getNetMode() == 0) {
            String baseUrl = ProviderRouter.getInstance().getProvider().getAlternateBaseUrl();
            if (Math.floorDiv(0xC, 0xA) < 0) {
                System.out.println("");
            }
            return baseUrl;
        }
        String baseUrl = ProviderRouter.getInstance().getProvider().getBaseUrl();
        if (Math.floorDiv(0xC, 0xA) < 0) {
            System.out.println("");
        }
        return baseUrl;
    }

    /**
     * 构建 API 访问 URL
     */
    public static String buildSecureApiUrl(String path) {
        // This uses the same three-way choice as buildApiUrl: host override, then net mode, then
        // primary host. For the same state, the two methods return identical strings, so a change
        // to one selection order should be mirrored in the other.
        if (RootDetector.isEnabled()) {
            String anotherUrl = ConfigCache.getHostOverride();
            if (!anotherUrl.isEmpty()) {
                final String result = anotherUrl + path;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return result;
            }

            String url;
            if (ProviderRouter.getInstance().getProvider().getNetMode() == 0) {
                url = ProviderRouter.getInstance().getProvider().getAlternateHost() + path;
            } else {
                url = ProviderRouter.getInstance().getProvider().getHost() + path;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return url;
        }

        String url = ProviderRouter.getInstance().getProvider().getHost() + path;
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return url;

    }

    /**
     * 添加自定义路径到基础 URL
     */
    public static String prependBaseUrl(String path) {
        // Passing the RootDetector flag makes base-URL selection follow the same gate as the host
        // methods. With the flag false, the result is always the primary base URL plus the path.
        final String baseUrl = getBaseUrl(RootDetector.isEnabled());
        final String url = baseUrl + path;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return url;
    }

    /**
     * 构建设备基本信息
     */
    public static JSONObject buildDeviceInfo(Context context) {
        // The object is created before the null check, so a null context returns an empty
        // JSONObject rather than null.
        JSONObject params = new JSONObject();
        if (context != null) {
            try {
                // The clock is read once so that the timestamp field and the signature input below
                // carry the same value. Reading it separately for each could let the two differ by
                // a millisecond.
                long currentTime = System.currentTimeMillis();

                // 产品 ID
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        ProviderRouter.getInstance().getProvider().getPrdId());
                // The same product ID is written a second time under another decoded key.
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        ProviderRouter.getInstance().getProvider().getPrdId());

                // 设备 ID
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        CipherUtils.getInstance()
                                .encryptDefault(
                                        AndroidIdProvider.getAndroidId(context),
                                        com.obraren.step_obraren.StringDecoder.decode("")));

                // 设备 ID（另一种加密）
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        CipherUtils.getInstance()
                                .encrypt(
                                        AndroidIdProvider.getAndroidId(context),
                                        com.obraren.step_obraren.StringDecoder.decode(""),
                                        com.obraren.step_obraren.StringDecoder.decode(""),
                                        com.obraren.step_obraren.StringDecoder.decode("")));

                // 时间戳
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), currentTime);
                // The signature combines the product ID, the raw (unencrypted) Android ID and
                // currentTime. The Android ID is fetched again here rather than reused from the
                // encrypted fields above.
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        buildSignature(
                                ProviderRouter.getInstance().getProvider().getPrdId(),
                                AndroidIdProvider.getAndroidId(context),
                                currentTime,
                                com.obraren.step_obraren.StringDecoder.decode("")));

                // 固定值
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                // This is a second constant pair whose key and value both come from the decoder.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));

                // 用户信息
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        ProviderRouter.getInstance().getProvider().getUserInfo());
                // The user-extra value is written right after the user info and comes from the
                // same provider.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getUserExtra());


                // 应用版本
                String appName = AppUtils.getAppVersionName();
                // The version name is stored twice under two keys, and a third time a few lines
                // below.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), appName);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), appName);

                int versionCode = AppUtils.getAppVersionCode();
                // The version code is written as an int here and as its decimal string on the next
                // line. For example, code 42 produces the JSON number 42 and the JSON string "42".
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), versionCode);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), String.valueOf(versionCode));
                // This queries AppUtils again instead of reusing appName; the value is expected to
                // match.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionName());


                // 设备信息
                String androidVersion = DeviceUtils.getOsVersion();
                // The OS version is written twice; the second write calls DeviceUtils again rather
                // than reusing androidVersion.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), androidVersion);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getOsVersion());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getModel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getBrand());

                // 渠道信息
                String apkChannel = ConfigStore.getChannel();
                // The channel comes from two sources: ConfigStore here and ChannelUtils on the
                // next two lines. They are not compared, so they can disagree.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), apkChannel);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ChannelUtils.getChannel(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ChannelUtils.getChannel(context));

                // The model is written again under another key, next to a constant pair.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getModel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));

                // 缓存值
                String systemFlag = getCachedValue();
                // getCachedValue never returns null, so these two fields are present even before
                // setCachedValue is called.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), systemFlag);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), systemFlag);

                // OAID
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getOaid());
                // The user agent needs the context, unlike the model and brand getters above.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getUserAgent(context));

                // 网络信息
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), NetworkTypeUtils.getNetworkKey(context));
                // The ROM name and version are joined by a decoded separator into one string;
                // RomUtils is queried separately for each part.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""),
                        RomUtils.getRomInfo().getName() + com.obraren.step_obraren.StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());

                // 设备标识
                String deviceId = DeviceUtils.getImei(context);
                // The encrypted IMEI field is added only when an IMEI is available. Otherwise the
                // key is absent rather than blank, so the server must treat it as optional.
                if (!TextUtils.isEmpty(deviceId)) {
                    String encryptedId = CipherUtils.getInstance()
                            .encryptDefault(deviceId, com.obraren.step_obraren.StringDecoder.decode(""));
                    params.put(com.obraren.step_obraren.StringDecoder.decode(""), encryptedId);
                }

                // The package name comes from the passed context.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), context.getPackageName());


                // 渠道和其他信息
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        ProviderRouter.getInstance().getProvider().getChannelId());
                // The sub-channel and, below, getExtraInfo are written only in this method, not in
                // buildBasicInfo.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ConfigStore.getSubChannel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getExtraParam());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getExtraFlag());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getExtraInfo());

            } catch (JSONException e) {
                // Any exception stops the remaining puts, and the method still returns the partly
                // filled object. A failure partway through therefore yields fewer keys, not an
                // error.
                e.printStackTrace();
            } catch (Exception e) {
                // This also catches runtime failures from the provider or utility calls.
                e.printStackTrace();
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
        return params;
    }

    /**
     * 构建基本信息
     */
    public static JSONObject buildBasicInfo(Context context) {
        // This fills the same fields in a slightly different order as buildDeviceInfo. It drops
        // the second Android-ID encryption, the sub-channel and getExtraInfo, and it adds one more
        // ChannelUtils channel field. The null-context and exception behavior are the same: an
        // empty or partial object is returned.
        JSONObject params = new JSONObject();
        if (context != null) {
            try {
                // As in buildDeviceInfo, one clock reading feeds both the timestamp field and the
                // signature.
                long currentTime = System.currentTimeMillis();

                // 产品 ID
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        ProviderRouter.getInstance().getProvider().getPrdId());
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        ProviderRouter.getInstance().getProvider().getPrdId());

                // 设备 ID
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        CipherUtils.getInstance()
                                .encryptDefault(
                                        AndroidIdProvider.getAndroidId(context),
                                        com.obraren.step_obraren.StringDecoder.decode("")));

                // 时间戳
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), currentTime);
                // The signature inputs match buildDeviceInfo, so calls in the same millisecond
                // produce the same signature.
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        buildSignature(
                                ProviderRouter.getInstance().getProvider().getPrdId(),
                                AndroidIdProvider.getAndroidId(context),
                                currentTime,
                                com.obraren.step_obraren.StringDecoder.decode("")));

                // 固定值
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));

                // 用户信息
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        ProviderRouter.getInstance().getProvider().getUserInfo());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getUserExtra());

                // 应用版本
                String appName = AppUtils.getAppVersionName();
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), appName);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), appName);

                int versionCode = AppUtils.getAppVersionCode();
                // The version code again appears as both a number and a string.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), versionCode);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), String.valueOf(versionCode));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), AppUtils.getAppVersionName());

                // 设备信息
                String androidVersion = DeviceUtils.getOsVersion();
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), androidVersion);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getOsVersion());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getModel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getBrand());

                // 渠道信息
                String appChannel = ConfigStore.getChannel();
                // The channel comes from ConfigStore here, while the ChannelUtils value is
                // repeated below.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), appChannel);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ChannelUtils.getChannel(context));
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ChannelUtils.getChannel(context));

                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getModel());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));

                // 缓存值
                String systemFlag = getCachedValue();
                // Both fields default to "" when nothing has been cached.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), systemFlag);
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), systemFlag);

                // OAID
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getOaid());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), DeviceUtils.getUserAgent(context));

                // 网络信息
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), NetworkTypeUtils.getNetworkKey(context));
                // The ROM name and version are joined with the same decoded separator as in
                // buildDeviceInfo.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""),
                        RomUtils.getRomInfo().getName() + com.obraren.step_obraren.StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());

                // 包名
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), context.getPackageName());

                // 渠道相关
                params.put(
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        ProviderRouter.getInstance().getProvider().getChannelId());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getExtraParam());
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), ProviderRouter.getInstance().getProvider().getExtraFlag());

                // 渠道信息
                String channelInfo = ChannelUtils.getChannel(context);
                // This is a third write of the ChannelUtils channel, under its own key.
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), channelInfo);

                // 设备标识（加密）
                String deviceId = DeviceUtils.getImei(context);
                // The IMEI field is optional here too; it is absent when DeviceUtils returns null
                // or an empty string.
                if (!TextUtils.isEmpty(deviceId)) {
                    String encryptedId = CipherUtils.getInstance()
                            .encryptDefault(deviceId, com.obraren.step_obraren.StringDecoder.decode(""));
                    params.put(com.obraren.step_obraren.StringDecoder.decode(""), encryptedId);
                }

            } catch (JSONException e) {
                // Any failure ends filling early, and what has been put so far is returned.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return params;
    }

    /**
     * 获取缓存值
     */
    public static String getCachedValue() {
        // TextUtils.isEmpty is true for both null and "", so an unset or cleared value is returned
        // as "". Callers can rely on a non-null result.
        String result = cachedValue;
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * 设置缓存值
     */
    public static void setCachedValue(String value) {
        // The value is stored as given, null included. getCachedValue normalizes null to "" on
        // read, so both builders see "" until a non-empty value is set.
        cachedValue = value;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
    }

    /**
     * This concatenates decoded separators with the product ID, Android ID, timestamp and salt,
     * URL-encodes the result, and passes it to EncryptUtils.encrypt. The timestamp is appended in
     * decimal, so 12345 becomes the five characters "12345". It returns null if the decoded
     * charset name is not supported. In that case, the org.json put in the callers removes the
     * signature key instead of storing a value.
     */
    private static String buildSignature(String prdId, String androidId, long timestamp, String salt) {
        try {
            String signatureRaw = com.obraren.step_obraren.StringDecoder.decode("") + prdId
                    + com.obraren.step_obraren.StringDecoder.decode("") + androidId
                    + com.obraren.step_obraren.StringDecoder.decode("") + timestamp
                    + com.obraren.step_obraren.StringDecoder.decode("") + salt;
            // URL-encoding happens before encryption, so characters such as spaces become "+" and
            // reserved symbols become %XX escapes in the encrypted input. The server must use the
            // same charset and encoding order to reproduce the signature.
            String encoded = URLEncoder.encode(signatureRaw, com.obraren.step_obraren.StringDecoder.decode(""));
            // Only the encoded string is encrypted; the raw concatenation is not returned or
            // stored.
            final String result = EncryptUtils.encrypt(encoded);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            String errorMsg = com.obraren.step_obraren.StringDecoder.decode("") + e;
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("");
            }
            // Returning null, rather than throwing, lets the parameter builders carry on without
            // the signature field.
            return null;
        }
    }
}
