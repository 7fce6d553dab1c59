/*
 * Builds analytics payloads for ad and scene events and hands them to StatisticsHolder for upload.
 * Public report methods call buildEventPayload, which assembles common fields, caller extras, a
 * nested user-info object and ad show and click counts from ISdkConfigService. uploadEvent then
 * maps the event type to an event name, lifts the nested object's fields to the top level and
 * uploads. requestData is a separate path through the held AdNetController.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.StatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告打点数据上报事件
 */
public class AdEventReporter {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdEventReporter instance;
    private Context appContext;
    private AdNetController requester;

    /**
     * 获得单例对象
     */
    public static AdEventReporter getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        return instance;
    }

    private AdEventReporter(Context context) {
        // Holds the application context rather than the passed one, so a singleton created from an
        // Activity does not keep that Activity alive.
        this.appContext = context.getApplicationContext();
        this.requester = new AdNetController(context.getApplicationContext());
    }

    /**
     * 上报场景事件打点数据
     */
    private void reportSceneEvent(String pageId, String scene, String sdkEntrance,
                                  int position, int eventType, SceneAdRequest adRequest, Map<String, Object> extra) {
        // Passes no per-business map; buildEventPayload then creates its own.
        buildEventPayload(pageId, scene, sdkEntrance, position, eventType, adRequest, extra, null);
    }


    /**
     * 执行数据上报
     *
     * @param eventData 事件上报数据内容
     * @param eventType 事件类型
     */
    private void uploadEvent(@NonNull JSONObject eventData, int eventType) {
        String eventName;
        // Only types 0, 1, 3, 4 and 5 get a name; any other type, such as 2, leaves it empty and
        // the event is dropped without upload.
        switch (eventType) {
            case 0:
                eventName = StringDecoder.decode("");
                break;
            case 1:
                eventName = StringDecoder.decode("");
                break;
            case 3:
                eventName = StringDecoder.decode("");
                break;
            case 4:
                eventName = StringDecoder.decode("");
                break;
            case 5:
                eventName = StringDecoder.decode("");
                break;
            default:
                eventName = "";
        }

        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        JSONObject extra;
        // When the nested object is present it is removed and its keys are copied onto the top
        // level, replacing any same-named field; when absent, the payload is uploaded unchanged.
        extra = eventData.optJSONObject(StringDecoder.decode(""));
        if (extra == null) {
            StatisticsHolder.getInstance().execUpload(appContext, eventName, eventData);
        } else {
            // 将嵌套对象的字段展开到上报数据的顶层
            eventData.remove(StringDecoder.decode(""));
            try {
                Iterator<String> iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    eventData.put(key, extra.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StatisticsHolder.getInstance().execUpload(appContext, eventName, eventData);
        }
    }


    /**
     * 构造通用参数json并上报
     *
     * @param pageId     解析为整数后上报，无法解析时为 -1
     * @param eventType  事件类型
     * @param requestad  原始请求，可为空
     * @param extra      逐项合并到上报数据中
     * @param userAdInfo 与业务相关的参数，作为嵌套json对象上报
     */
    private void buildEventPayload(String pageId, String scene, String sdkEntrance,
                                   int position, int eventType, SceneAdRequest requestad, Map<String, Object> extra, Map<String, Object> userAdInfo) {
        JSONObject commonDataJson = new JSONObject();
        int id;
        // Any parse failure, including null or "abc", gives -1; "42" gives 42.
        try {
            id = Integer.parseInt(pageId);
        } catch (Exception e) {
            id = -1;
        }
        try {
            commonDataJson.put(StringDecoder.decode(""), id);
            commonDataJson.put(StringDecoder.decode(""), scene);
            commonDataJson.put(StringDecoder.decode(""), eventType);
            commonDataJson.put(StringDecoder.decode(""), sdkEntrance);
            // A position of 3 is sent as "3", while 0 or a negative value becomes an empty string.
            commonDataJson.put(StringDecoder.decode(""), position > 0 ? String.valueOf(position) : "");
            commonDataJson.put(StringDecoder.decode(""),
                    StringDecoder.decode(TextUtils.equals(scene, StringDecoder.decode("")) ? "" : ""));
            if (requestad != null) {
                commonDataJson.put(StringDecoder.decode(""), requestad.getActivityEntrance());
                commonDataJson.put(StringDecoder.decode(""), requestad.getActivitySource());
            }
            // Extras are put after the common fields, so an extra with the same key replaces that
            // field.
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    commonDataJson.put(entry.getKey(), entry.getValue());
                }
            }
            // 支持业务使用不同的广告打点参数，用map传递
            if (userAdInfo == null) {
                // A caller-supplied map is modified in place: the current city is added to it, as
                // null when the user service has no login result.
                userAdInfo = new HashMap<>();
            }
            WxUserLoginResult wxUserloginResult = ModuleService.getService(IUserService.class).getWxUserInfo();
            String curCity = null;
            if (wxUserloginResult != null) {
                curCity = wxUserloginResult.getCurrentCity();
            }
            userAdInfo.put(StringDecoder.decode(""), curCity);

            JSONObject extraJson = new JSONObject(userAdInfo);
            commonDataJson.put(StringDecoder.decode(""), extraJson);
            ISdkConfigService service = ModuleService.getService(ISdkConfigService.class);
            int adTime = service.getAdShowTimes(appContext);
            // Show and click counts are added only when positive.
            if (adTime > 0) {
                commonDataJson.put(StringDecoder.decode(""), adTime);
            }
            int clickTime = service.getAdClickTimes(appContext);
            if (clickTime > 0) {
                commonDataJson.put(StringDecoder.decode(""), clickTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(commonDataJson, eventType);
    }


    /**
     * 上报事件类型为 1 的广告打点数据
     *
     * @param adRequest 广告请求
     */
    public void reportAdShow(SceneAdRequest adRequest, String pageId, String scene, int position,
                             Map<String, Object> extra, Map<String, Object> userAdInfo) {
        // The ad's integer id fills the page-id slot, so parsing it never falls back to -1; the
        // event type is 1.
        buildEventPayload(String.valueOf(adRequest.getSceneAdIdInt()), pageId, scene, position,
                1, adRequest, extra, userAdInfo);
    }

    /**
     * 上报事件类型为 0 的广告打点数据
     */
    public void reportAdRequest(SceneAdRequest adRequest, String pageId, String scene, int position,
                                Map<String, Object> extra, Map<String, Object> userAdInfo) {
        buildEventPayload(String.valueOf(adRequest.getSceneAdIdInt()), pageId, scene, position,
                0, adRequest, extra, userAdInfo);
    }

    public void requestData(int type, String url, String jsonContentUrl, String entrance, String errorMsg) {

        // The listeners only build strings; nothing is returned to the caller or stored.
        requester.sendRequest(type, url, jsonContentUrl, entrance, errorMsg, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(final JSONObject response) {
                StringDecoder.decode("");
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                String msg = StringDecoder.decode("") + e.getMessage();

            }
        });

    }

    /**
     * 上报不带广告请求的打点数据
     */
    public void reportEvent(String pageId, String scene, String position, int addParam, Map<String, Object> extra) {
        // Event type 3 with no ad request, so the request-derived fields are left out.
        reportSceneEvent(pageId, scene, position, addParam, 3, null, extra);
    }
}
