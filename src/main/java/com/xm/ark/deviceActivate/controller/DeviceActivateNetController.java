/*
 * Sends this device's profile to the SDK host as a POST and later reports the activation result.
 * It also sends an analytics event for the install time, but only when that time changes. Both
 * public methods build their URL through getUrl, which joins the host from NetSeverUtils, the path
 * segment from getFunName and a path for each call. uploadDeviceInfo builds a JSON body and sends
 * it through SecurityNetRequest, then passes the install time to reportInstallTime. That method
 * compares the time with activateTime, which is loaded from shared preferences, so an event fires
 * only when the value differs from the one last stored.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.AttributionConfig;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatter;

/**
 * 设备激活 Controller
 *
 */
public class DeviceActivateNetController extends BaseNetController {

    /**
     * Opened with the application context from AdCoreManager rather than the Context given to the
     * constructor, so the stored values do not depend on which caller creates the controller.
     */
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getApplication(),
            StringDecoder.decode(""));


    /**
     * The last install time that was reported, read when the instance is created, so the check in
     * reportInstallTime still works after the app restarts.
     */
    private long activateTime = prefs.getLong(StringDecoder.decode(""));

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    /**
     * The field and the preference are both updated before the event is built, so a JSONException
     * still marks the time as reported and it is not retried. Example: stored 1000, called with
     * 1000 does nothing; called with 2000 stores 2000 and tracks product id plus the formatted
     * time.
     */
    private void reportInstallTime(long time) {
        if (time != activateTime) {
            activateTime = time;
            prefs.putLong(StringDecoder.decode(""), time);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), AdCoreManager.getProductId());
                jsonObject.put(StringDecoder.decode(""), DateFormatter.format(activateTime, null));
                SensorsTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    @Override
    protected String getFunName() {
        // The path segment that getUrl places between the host and each call's own path.
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return funName;
    }

    @Override
    protected String getUrl(String url) {
        // Every URL from this controller has the form host, then this controller's function name,
        // then the path passed in.
        String fullUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return fullUrl;
    }

    public void uploadDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject data = new JSONObject();
            // Read once and used both in the body and in reportInstallTime, so the time tracked
            // matches the time sent.
            long installTime = Machine.getInstallTime(mContext);
            data.put(StringDecoder.decode(""), installTime);
            String webUserAgent = Machine.getUserAgentWeb();
            String httpUserAgent = Machine.getUserAgentHttp();
            // User agents are URL-encoded and added only when non-empty, so the server sees the
            // key missing rather than blank.
            if (!TextUtils.isEmpty(webUserAgent)) {
                data.put(StringDecoder.decode(""), URLEncoder.encode(webUserAgent));
            }
            if (!TextUtils.isEmpty(httpUserAgent)) {
                data.put(StringDecoder.decode(""), URLEncoder.encode(httpUserAgent));
            }
            // Location is sent only when scene params enable location attribution and Machine
            // returns an array; elements 0 and 1 go under separate keys.
            if (AdCoreManager.getSceneParams().isEnableLocationAttribution()) {
                double[] locations = Machine.getLocation(mContext);
                if (locations != null) {
                    data.put(StringDecoder.decode(""), locations[0]);
                    data.put(StringDecoder.decode(""), locations[1]);
                }
            }
            data.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            data.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            data.put(StringDecoder.decode(""), NetUtil.isVPN());
            data.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            // The attribution string is wrapped in a one-element JSON array and left out when
            // empty.
            String areaInformation = AttributionConfig.getInstance().getAttribution();
            if (!TextUtils.isEmpty(areaInformation)) {
                JSONArray areaArr = new JSONArray();
                areaArr.put(areaInformation);
                data.put(StringDecoder.decode(""), areaArr);
            }
            data.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));

            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + data.toString();
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build();

            // Dispatches the request; the caller's listener or errorListener receives the server's
            // answer.
            request.request();

            // Runs right after dispatch, not in the success callback, so the install time is
            // recorded even if the request later fails.
            reportInstallTime(installTime);

        } catch (Exception e) {
            // Any exception while building the body is printed and swallowed; then no request is
            // sent, neither caller callback runs, and reportInstallTime is skipped.
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Posts the action with a fixed true flag and no listeners, so the server's answer is ignored.
     * The analytics event with product id and action is then tracked whatever the network outcome.
     */
    public void reportActivateResult(String action) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), true);
            data.put(StringDecoder.decode(""), action);

            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + action;
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(data)
                    .Method(Request.Method.POST)
                    .build();

            request.request();


            JSONObject jsonObject = new JSONObject();
            // Inner try keeps a JSONException in the event payload from reaching the outer catch.
            try {
                jsonObject.put(StringDecoder.decode(""), AdCoreManager.getProductId());
                jsonObject.put(StringDecoder.decode(""), action);
                SensorsTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }


}
