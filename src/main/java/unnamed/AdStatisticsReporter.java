/*
 * Builds JSON statistics events for the ad lifecycle (request, fill, click, impression, reward,
 * close, cache and strategy config) from statistics beans and hands them to AdStatManager. Each
 * static report method fills a fresh JSONObject through shared helpers: putAdPositionFields, then
 * putAdCommonFields, plus putLimitFields and, last, putEventData. It then passes the object to a
 * lazily created singleton. The singleton's sendEvent or sendEventSilently wraps the object with
 * cached device fields, network type, city and a timestamp before sending. The device fields are
 * computed once in the private constructor and reused for every event. JSON errors are printed or
 * swallowed, never thrown to callers.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.ad.controller.AdStatManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.PositionStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.StatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告相关统计上报管理类
 */
public class AdStatisticsReporter {

    public static String sourceTag = StringDecoder.decode("");

    /**
     * Device and app fields computed once by buildDeviceInfo in the constructor and copied into
     * every outgoing event by buildEventJson; the map is unmodifiable, so per-event additions go
     * to the copy, never here.
     */
    private final Map<String, Object> deviceInfo;
    /**
     * Whitelist read only by isErrorCodeMatched: it maps a result code to the message, or
     * separated list of messages, that lets a source-request failure be uploaded. A code mapped to
     * an empty message matches any message, and a code not in the map never matches.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // Filled once at class load; each code is put once, so every code has exactly one
        // registered message string.
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021,
                StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001,
                StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");
    }


    /**
     * No null guard here, so the bean must be non-null. Because the send sits after the try, a
     * JSONException part-way still sends an event carrying only the fields put before the failure.
     */
    public static void reportAdEvent(PositionStatisticsBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getResultCode());
            jsonObject.put(StringDecoder.decode(""), bean.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent silently, so this event never takes the extra StatisticsHolder upload path in
        // sendEvent.
        AdStatisticsReporter.getInstance().sendEventSilently(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Same base fields as reportAdEvent, followed by the bean's start, finish and elapsed times;
     * the same partial-send rule applies when a put fails.
     */
    public static void reportAdTimingEvent(PositionStatisticsBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getStartTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishTime());
            jsonObject.put(StringDecoder.decode(""), bean.getTakeTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendEventSilently(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Passes the caller's properties through unchanged; buildEventJson later combines them with
     * the device and context fields.
     */
    public static void reportEvent(String event, JSONObject jsonObject) {
        AdStatisticsReporter.getInstance().sendEventSilently(event, jsonObject);
    }

    /**
     * Shared by reportAdEvent and reportAdTimingEvent. It declares JSONException instead of
     * catching it, so the first failing put skips every later field, unlike putAdPositionFields,
     * which catches internally.
     */
    private static void putAdBaseFields(PositionStatisticsBean bean, JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
        jsonObject.put(StringDecoder.decode(""), bean.getPositionId());
        jsonObject.put(StringDecoder.decode(""), bean.getAdPosDbId());
        jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
        jsonObject.put(StringDecoder.decode(""), bean.getAdPositionType());
        jsonObject.put(StringDecoder.decode(""), bean.getAdPositionTypeName());
        // A null or empty virtual position id makes this pair fall back to the real position id
        // and name, so the pair is always filled; when a virtual id is set, the virtual id and
        // name are written instead.
        if (TextUtils.isEmpty(bean.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(""), bean.getVAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getVAdPosName());
        }
        jsonObject.put(StringDecoder.decode(""), bean.getStgId());
        jsonObject.put(StringDecoder.decode(""), bean.getStgName());
        jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
        jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
        jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
        jsonObject.put(StringDecoder.decode(""), bean.getStgType());
    }

    /**
     * A null bean returns with nothing sent. Unlike reportAdEvent, the send is inside the try, so
     * a JSONException from the timing puts drops the whole event.
     */
    public static void reportAdRequest(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // putAdCommonFields handles its own JSON errors, so only the puts on the next lines
            // can reach this method's catch.
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());

            // Runs after the fixed fields so the bean's extra event data is combined in last.
            putEventData(jsonObject, bean);

            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one ad source request outcome with the caller's code and message. It sends only when
     * the bean is flagged for source-request upload and, for one strategy type, when the failure
     * passes the whitelist or priority exemption. Each rejected path returns without sending
     * anything.
     */
    public static void reportSourceRequest(StatisticsAdBean bean, int code, String message) {
        if (bean == null) {
            return;
        }

        // Beans not flagged for source-request upload are never sent. In a debug build the payload
        // is still assembled and passed to JsonUtils.formatJson, which does not affect what is
        // reported.
        if (!bean.isSourceRequestUpload()) {
            if (AdCoreManager.isDebug()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    putAdCommonFields(bean, jsonObject);
                    jsonObject.put(StringDecoder.decode(""), code);
                    jsonObject.put(StringDecoder.decode(""), message);
                    jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());

                    JSONObject doc = new JSONObject();
                    doc.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    doc.put(StringDecoder.decode(""), jsonObject);

                    JsonUtils.formatJson(doc.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // getStgType() is dereferenced directly, so it must be non-null on this path. For the
        // matching strategy type, one particular priority value passes straight through to
        // sending, while every other priority must pass isErrorCodeMatched.
        if (bean.getStgType().equals(StringDecoder.decode(""))) {
            if (StringDecoder.decode("").equals(bean.getPriority())) {
                StringDecoder.decode("");
            } else {
                // Only errors listed in errorMessages are uploaded for this strategy type
                if (!isErrorCodeMatched(code, message)) {
                    // A failure outside the whitelist stops here; the debug branch only builds and
                    // formats the same payload that would have been sent.
                    if (AdCoreManager.isDebug()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            putAdCommonFields(bean, jsonObject);
                            jsonObject.put(StringDecoder.decode(""), code);
                            jsonObject.put(StringDecoder.decode(""), message);
                            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
                            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());

                            JSONObject doc = new JSONObject();
                            doc.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            doc.put(StringDecoder.decode(""), jsonObject);

                            JsonUtils.formatJson(doc.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            }
        }

        // Reached when the bean is flagged for upload and one of three holds: the strategy type
        // differs, the priority is the exempt one, or the code and message pair is whitelisted.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), message);
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());

            putEventData(jsonObject, bean);

            // Uses sendEvent rather than the silent variant, so this event is eligible for the
            // StatisticsHolder upload when its name is one of the selected ones.
            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the message matches the one registered for the code.
     *
     * @param code    the code
     * @param message the message
     * @return true if the code is registered with an empty message or with a matching one
     */
    private static boolean isErrorCodeMatched(int code, String message) {
        // The int is boxed for the lookup; an unregistered code skips every branch and reaches the
        // final false.
        if (errorMessages.containsKey(code)) {
            String errorMessage = errorMessages.get(code);
            // TextUtils.isEmpty is true for null or zero length, so a registered empty message is
            // a wildcard that accepts any message, including null.
            if (TextUtils.isEmpty(errorMessage)) {
                return true;
            } else if (errorMessage != null) {
                // A registered message containing the separator is treated as a list. It is split,
                // and the message must equal one piece exactly: with stored "A<sep>B", message "B"
                // returns true while "AB" or "a" return false. String.split reads its argument as
                // a regular expression.
                if (errorMessage.contains(StringDecoder.decode(""))) {
                    String[] splits = errorMessage.split(StringDecoder.decode(""));
                    for (String content : splits) {
                        if (content.equals(message)) {
                            return true;
                        }
                    }
                } else {
                    // Without a separator the comparison is exact and case-sensitive; a null
                    // message gives false because equals(null) is false.
                    return errorMessage.equals(message);
                }
            }
        }

        return false;
    }

    /**
     * Same payload as reportAdRequest with the caller's count added after the timing fields; a
     * null bean sends nothing.
     */
    public static void reportAdRequestWithCount(StatisticsAdBean bean, int count) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), count);

            putEventData(jsonObject, bean);

            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds unit request number and type, timing, the ad pool position id only when non-null, the
     * click elapsed time and the install flag to the common fields; a null bean sends nothing.
     */
    public static void reportAdFill(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), bean.isInstall());
            putEventData(jsonObject, bean);

            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same field set as reportAdFill, including getAdClickTake and isInstall, then
     * sends it through sendEvent.
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), bean.isInstall());
            putEventData(jsonObject, bean);

            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses putAdPositionFields instead of putAdCommonFields and writes the strategy, ecpm and
     * priority fields itself. It then describes the cached placement next to the current one.
     * There is no null guard, so the bean must be non-null, and finishTime is reported exactly as
     * the caller passes it.
     */
    public static void reportAdCache(StatisticsAdBean bean, long finishTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            putAdPositionFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), bean.getFillCount());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getPriority());
            jsonObject.put(StringDecoder.decode(""), bean.getWeight());
            jsonObject.put(StringDecoder.decode(""), bean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), finishTime);
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), bean.isUseLocalStg());

            jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getCacheSourceId());
            // -1 marks an unknown ecpm, so the field is left out rather than sent as -1; the
            // current placement's ecpm below follows the same rule.
            if (bean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementPriority());

            jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementPriority());

            // Only a positive cache time is written; 0 or a negative value is omitted.
            if (bean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), bean.getCacheTake());
            }

            // The limit type is whatever applyPositionLimit last set on the bean: 7 when the
            // config named a strategy limit, 0 otherwise. Any non-empty limit values follow it.
            jsonObject.put(StringDecoder.decode(""), bean.getLimitType());
            putLimitFields(jsonObject, bean);
            putEventData(jsonObject, bean);

            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the caller's code and message alongside impression type, order, counts and timing;
     * the code also selects which event name is sent. A null bean sends nothing.
     */
    public static void reportAdImpression(StatisticsAdBean bean, int code, String message) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), message);

            jsonObject.put(StringDecoder.decode(""), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdImpressionTake());

            // -1 is the no-value marker for the ad pool cache ecpm, so that field is omitted
            // rather than sent as -1.
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }

            jsonObject.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), bean.getTotalImpTimes());

            putEventData(jsonObject, bean);
            // Only exactly 200 takes the first event name. Every other code, including other 2xx
            // values such as 204, takes the second.
            if (code == 200) {
                AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
            } else {
                AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Minimal silent event with only the three position identifiers; the bean must be non-null,
     * and a put failure still sends the fields written so far.
     */
    public static void reportAdShowBase(PositionStatisticsBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendEventSilently(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Reward payload: common fields, unit request number and type, timing and the reward elapsed
     * time; a null bean sends nothing.
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRewardTake());

            putEventData(jsonObject, bean);

            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the same fields as reportAdReward, including getAdRewardTake, and is sent through
     * sendEvent on its own event name.
     */
    public static void reportAdRewardVerify(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRewardTake());

            putEventData(jsonObject, bean);

            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is reported for this event.
     */
    public static void reportAdLoad(StatisticsAdBean bean) {
    }

    /**
     * Close payload: common fields, unit request number and type, timing and the close elapsed
     * time; a null bean sends nothing.
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdCommonFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdCloseTake());

            putEventData(jsonObject, bean);

            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the outcome of fetching the strategy config, with its result code and message. There
     * is no null check, so the bean must be non-null. putEventData and the send sit outside the
     * try, so the event still goes out after a failed put, carrying the fields added before it.
     */
    public static void reportStgConfig(StatisticsAdBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putAdPositionFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());
            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), bean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            // Optional limit fields go last, so the strategy fields above are written even when
            // the bean has no limits.
            putLimitFields(jsonObject, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);

        AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Sends the position id and session with the global config version and group-package support
     * flag; the bean must be non-null, and the event is sent even after a failed put.
     */
    public static void reportAdConfigState(StatisticsAdBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdCoreManager.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);
        AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
    }


    /**
     * 限制字段
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean bean) throws JSONException {
        // Each limit field is optional. The strategy is written only when non-empty, and the id
        // and platform lists only when non-null with at least one entry, so an empty list is
        // omitted rather than sent.
        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(""), bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), bean.getLimitPlatform());
        }
    }


    /**
     * Copies the limit settings of the position config into the bean.
     */
    public static void applyPositionLimit(StatisticsAdBean bean, PositionConfigBean config) {
        //限制的广告策略ID
        if (!TextUtils.isEmpty(config.getLimitStg())) {
            StringDecoder.decode("");
            String tag = StringDecoder.decode("") + config.getLimitStg();
            // The config must be non-null. limitType is written on every call, 7 with a strategy
            // limit and 0 without, so a reused bean does not keep an old type; the limit strategy
            // itself is only ever set here, never cleared.
            bean.setLimitStg(config.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        //限制的广告ID
        if (config.getLimitAdId() != null && config.getLimitAdId().size() > 0) {
            if (AdCoreManager.isDebug()) {
                StringDecoder.decode("");
                String tag = StringDecoder.decode("") + JSON.toJSONString(config.getLimitAdId());
            }
            // The id list, and the platform list below, are assigned only when non-empty, so a
            // null or empty config list leaves any earlier value on the bean.
            bean.setLimitAdId(config.getLimitAdId());
        }
        //限制的广告平台
        if (config.getLimitPlatform() != null && config.getLimitPlatform().size() > 0) {
            if (AdCoreManager.isDebug()) {
                StringDecoder.decode("");
                String tag = StringDecoder.decode("") + JSON.toJSONString(config.getLimitPlatform());
            }
            bean.setLimitPlatform(config.getLimitPlatform());
        }
    }

    /**
     * 统一上报方法，根据最终的统计类对象进行json解析上报
     *
     * @param baseBean 统计父类
     */
    public static void reportSerializedBean(BaseStatisticsBean baseBean) {
        // fastjson serializes the bean through a StatisticsPropertyFilter bound to its runtime
        // class. The text is then reparsed as an org.json JSONObject for sendEvent, and a parse
        // failure is printed with nothing sent. baseBean must be non-null because getClass is
        // called on it.
        String result = JSON.toJSONString(baseBean, new StatisticsPropertyFilter(baseBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(result);
            AdStatisticsReporter.getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取单例
     *
     * @return 单例对象
     */
    private static AdStatisticsReporter getInstance() {
        // The holder class is initialised on the first call, so the constructor, and with it
        // buildDeviceInfo, runs once and lazily. JVM class initialisation keeps concurrent first
        // calls from creating two instances. The application in AdCoreManager must already be
        // available at that point.
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Writes position identity, the virtual-position pair, show and ecpm limits, config version,
     * load mode, optional request ids and, when available, the user's IP and city. Its own catch
     * means a JSON failure stops only the remaining position fields and lets the caller carry on.
     */
    private static void putAdPositionFields(StatisticsAdBean bean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosDbId());
            String vAdPosId = bean.getvAdPosId();
            // An empty or null virtual id falls back to the real position id and name; otherwise
            // the virtual id and name are written.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), bean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), bean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), bean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdCoreManager.getSceneParams().isSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(""), bean.getLoadMode());
            // Request ids are added only when non-empty, so absent ids never appear as empty
            // strings.
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getPlacementRequestId());
            }
            //获取定位位置上报
            IUserService service = ModuleService.getService(IUserService.class);
            // Either the user service or its login result may be null; in that case IP and city
            // are simply not added here.
            if (service != null) {
                WxUserLoginResult wxUserInfo = service.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(""), currentIp);
                    jsonObject.put(StringDecoder.decode(""), currentCity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always starts with putAdPositionFields, then adds source, mediation, strategy, creative,
     * ecpm and session fields. Optional text fields are written only when non-empty, so a missing
     * value is left out instead of appearing as an empty string.
     */
    private static void putAdCommonFields(StatisticsAdBean bean, JSONObject jsonObject) {
        putAdPositionFields(bean, jsonObject);

        try {
            jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getMediation());
            jsonObject.put(StringDecoder.decode(""), bean.getMediationId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());

            // -1 means no stratified best-wait value, so the field is omitted; 0 or any other
            // value is written.
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(""), stratifyBestWaiting);
            }

            if (!TextUtils.isEmpty(bean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAderIds());
            }
            if (!TextUtils.isEmpty(bean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdFromId());
            }

            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdDesc());
            }
            // Written only when non-null.
            if (bean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getPromotionPrdEcpm());
            }

            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdStyle());
            jsonObject.put(StringDecoder.decode(""), bean.getAdMode());
            jsonObject.put(StringDecoder.decode(""), bean.getPriority());
            jsonObject.put(StringDecoder.decode(""), bean.getWeight());
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), bean.getReqSessionId());
            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getSourceSessionId());
            }
            // The version code depends on the name: both are written only when the name is
            // non-empty, even if a code is set.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), bean.getAdSdkVersionName());
            }
            // Fill type likewise appears only together with a non-empty fill position.
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), bean.getFillType());
                jsonObject.put(StringDecoder.decode(""), bean.getFillAdpos());
            }

            //分享字段埋点
            boolean shareEnabled = AdConfigManager.isShareEnabled();

            // The bean's own share flag is always written. The global share ecpm is added only
            // when sharing is enabled in AdConfigManager and the value is non-null, unboxed with
            // doubleValue.
            jsonObject.put(StringDecoder.decode(""), bean.isOpenShare());
            if (shareEnabled) {
                Double shareEcpm = AdConfigManager.getShareEcpm();
                if (shareEcpm != null) {
                    jsonObject.put(StringDecoder.decode(""), shareEcpm.doubleValue());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the bean's optional extra event data with the payload through
     * StatisticsDataAUtils.mergeJSONObject; a null object adds nothing. Callers invoke it after
     * their fixed fields.
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean bean) {
        JSONObject eventDataObject = bean.getEventDataJsonObject();
        if (eventDataObject != null) {
            StatisticsDataAUtils.mergeJSONObject(eventDataObject, jsonObject);
        }
    }


    /**
     * Delegates to SceneUtil, so session ids here and elsewhere come from the same generator.
     */
    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Collects OS, device type, brand, model, app version, screen size, Android id and product
     * fields into one map, with several values put twice through separate calls. It runs once from
     * the constructor, so later changes such as an app update or screen rotation are not reflected
     * until the process restarts.
     */
    private Map<String, Object> buildDeviceInfo() {
        Map<String, Object> deviceInfo = new HashMap<String, Object>();
        deviceInfo.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        deviceInfo.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        String osVersion = Build.VERSION.RELEASE;
        // A null OS release falls back to a fixed value instead of leaving the entry out.
        deviceInfo.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);
        deviceInfo.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);

        deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceType());
        deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceType());

        deviceInfo.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // A non-empty model is trimmed before storing; a null or empty model falls back to fixed
        // values for both entries.
        if (!TextUtils.isEmpty(model)) {
            deviceInfo.put(StringDecoder.decode(""), model.trim());
            deviceInfo.put(StringDecoder.decode(""), model.trim());
        } else {
            deviceInfo.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            deviceInfo.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }


        // Any failure reading the package info leaves the version entries out entirely while the
        // rest of the map is still built.
        try {
            PackageInfo pInfo = AdCoreManager.getApplication()
                    .getPackageManager().getPackageInfo(AdCoreManager.getApplication().getPackageName(), 0);
            deviceInfo.put(StringDecoder.decode(""), pInfo.versionName);
            deviceInfo.put(StringDecoder.decode(""), pInfo.versionCode);
            deviceInfo.put(StringDecoder.decode(""), pInfo.versionName);
        } catch (Exception e) {
            // fail silently
        }

        // The DisplayMetrics size is the fallback. On API 17 and up, getRealSize replaces it with
        // the full display size, including areas taken by system bars.
        DisplayMetrics displayMetrics = AdCoreManager.getApplication()
                .getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            WindowManager windowManager =
                    (WindowManager) AdCoreManager.getApplication()
                            .getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point resolution = new Point();
                display.getRealSize(resolution);
                screenWidth = resolution.x;
                screenHeight = resolution.y;
            }
            // The stored width and height come from StatisticsDataAUtils, which receives the
            // display rotation together with the raw width and height.
            deviceInfo.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.getScreenWidth(rotation,
                            screenWidth, screenHeight));
            deviceInfo.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.getScreenHeight(rotation,
                            screenWidth, screenHeight));
            deviceInfo.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.getScreenWidth(rotation,
                            screenWidth, screenHeight));
            deviceInfo.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.getScreenHeight(rotation,
                            screenWidth, screenHeight));
        } catch (Exception e) {
            // If any display step throws, for example a null WindowManager, the raw width and
            // height captured so far are stored without rotation handling.
            deviceInfo.put(StringDecoder.decode(""), screenWidth);
            deviceInfo.put(StringDecoder.decode(""), screenHeight);
            deviceInfo.put(StringDecoder.decode(""), screenWidth);
            deviceInfo.put(StringDecoder.decode(""), screenHeight);
        }

        // The Android id is added only when non-empty, so a missing id leaves both entries absent.
        String androidId = Machine.getDeviceAndroidId(AdCoreManager.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            deviceInfo.put(StringDecoder.decode(""), androidId);
            deviceInfo.put(StringDecoder.decode(""), androidId);
        }

        deviceInfo.put(StringDecoder.decode(""), AdCoreManager.getProductId());
        deviceInfo.put(StringDecoder.decode(""), 22836);

        deviceInfo.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        deviceInfo.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        deviceInfo.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        // Returned unmodifiable because the single instance shares it across every event;
        // buildEventJson copies it before adding per-event fields.
        return Collections.unmodifiableMap(deviceInfo);
    }

    /**
     * Each call starts from a new JSONObject copied from deviceInfo, so per-event fields never
     * leak into the shared map or into other events.
     */
    private JSONObject buildEventJson(String event, JSONObject properties) throws JSONException {
        JSONObject result = new JSONObject(deviceInfo);
        String networkType = NetworkTypeHelper.getNetworkTypeName(AdCoreManager.getApplication());
        result.put(StringDecoder.decode(""), networkType);
        IUserService service = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserInfo = service != null ? service.getWxUserInfo() : null;
        String currentCity = null;
        if (wxUserInfo != null) {
            currentCity = wxUserInfo.getCurrentCity();
        }
        // With no user service or login result, currentCity stays null, and org.json's put with a
        // null value removes the key, so the city is absent rather than null.
        result.put(StringDecoder.decode(""), currentCity);
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss.fffffffff.
        result.put(StringDecoder.decode(""), timestamp.toString());

        // Properties are combined after the device and context fields and before the three puts
        // below, which replace any property of the same name.
        StatisticsDataAUtils.mergeJSONObject(properties, result);

        // networkType must be non-null here because equals is called on it; the flag is true only
        // when the type equals one particular name.
        result.put(StringDecoder.decode(""),
                networkType.equals(StringDecoder.decode("")));
        result.put(StringDecoder.decode(""), networkType);
        result.put(StringDecoder.decode(""), true);

        // In debug builds, events whose name starts with a particular prefix log only the caller's
        // properties, and all others log the whole payload; this logging does not change the
        // returned object.
        if (AdCoreManager.isDebug()) {
            JSONObject doc = new JSONObject();
            if (event.startsWith(StringDecoder.decode(""))) {
                doc.put(event, properties);
            } else {
                doc.put(event, result);
            }
            JsonUtils.formatJson(doc.toString());
        }
        return result;
    }

    /**
     * Builds the payload and sends it through AdStatManager. Two specific event names are also
     * uploaded through StatisticsHolder with the same payload. A JSONException while building
     * drops the event without any output.
     */
    public void sendEvent(String event, JSONObject properties) {
        try {
            JSONObject result = buildEventJson(event, properties);
            AdStatManager.getInstance(AdCoreManager.getApplication()).sendEvent(event, result);

            // Selected events are additionally uploaded through the third-party statistics channel
            if (event.equals(StringDecoder.decode("")) || event.equals(StringDecoder.decode(""))) {
                StatisticsHolder.getInstance().execUpload(AdCoreManager.getApplication(), event, result);
            }
        } catch (JSONException unexpected) {
        }
    }

    /**
     * Private so instances only come from InstanceHolder; the device map is built once here and
     * reused by every event.
     */
    private AdStatisticsReporter() {
        deviceInfo = buildDeviceInfo();
    }

    /**
     * Same as sendEvent except for the StatisticsHolder upload, which this variant never performs;
     * build errors are also swallowed.
     */
    public void sendEventSilently(String event, JSONObject properties) {
        try {
            JSONObject result = buildEventJson(event, properties);
            AdStatManager.getInstance(AdCoreManager.getApplication()).sendEvent(event, result);
        } catch (JSONException e) {
        }
    }
}
