/*
 * Sends a pre-check device profile to the SDK host and reports the pre-check outcome. URLs are
 * built through getUrl, from the host, getFunName's segment and a path for each call.
 * prejudgeDevice collects user agents, install time, debugging and VPN flags and a share flag. It
 * adds SIM readiness and attribution only when PrivacyAgreementState has not denied them, then
 * posts with the caller's listeners. reportPrejudgeResult posts a limit value and type with its
 * own inline callbacks, so no result reaches the caller.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.AttributionConfig;
import com.xm.ark.privacyAgreement.PrivacyAgreementState;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备预判 Controller
 *
 */
public class DevicePrejudgeNetController extends BaseNetController {


    public DevicePrejudgeNetController(Context context) {
        super(context);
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
        // Every URL here has the form host, then this controller's function name, then the path
        // passed in.
        String fullUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return fullUrl;
    }

    public void prejudgeDevice(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject data = new JSONObject();
            String webUserAgent = Machine.getUserAgentWeb();
            String httpUserAgent = Machine.getUserAgentHttp();
            // User agents are URL-encoded and added only when non-empty; an empty value leaves the
            // key out.
            if (!TextUtils.isEmpty(webUserAgent)) {
                data.put(StringDecoder.decode(""), URLEncoder.encode(webUserAgent));
            }
            if (!TextUtils.isEmpty(httpUserAgent)) {
                data.put(StringDecoder.decode(""), URLEncoder.encode(httpUserAgent));
            }
            long installTime = Machine.getInstallTime(mContext);
            data.put(StringDecoder.decode(""), installTime);
            data.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            data.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            data.put(StringDecoder.decode(""), NetUtil.isVPN());
            // When phone-state access is denied the SIM key is left out entirely, not sent as
            // false.
            if (!PrivacyAgreementState.INSTANCE.isPhoneStateDenied()) {
                data.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady()); // 预判接口判断SIM
            }
            // Attribution needs its own consent, then follows the same empty check and one-element
            // array as the activation upload.
            if (!PrivacyAgreementState.INSTANCE.isAttributionDenied()) {
                String areaInformation = AttributionConfig.getInstance().getAttribution();
                if (!TextUtils.isEmpty(areaInformation)) {
                    JSONArray areaArr = new JSONArray();
                    areaArr.put(areaInformation);
                    data.put(StringDecoder.decode(""), areaArr);
                }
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

            // The caller's listener or errorListener receives the server's answer.
            request.request();

        } catch (Exception e) {
            // An exception while building the body means no request is sent, and the caller's
            // listeners are never called.
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * isLimit is sent as the int given. The request is built with the inherited requestBuilder(),
     * not SecurityNetRequest, and both callbacks only build local strings.
     */
    public void reportPrejudgeResult(int isLimit, String type) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), isLimit);
            data.put(StringDecoder.decode(""), type);

            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(response -> {
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("") + isLimit + StringDecoder.decode("") + type
                                + StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("");
                        }
                    })
                    .Fail(error -> {
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("") + error.getMessage();
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("");
                        }
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            // Exceptions from building the JSON or the request are printed and swallowed, so the
            // call returns normally.
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

}
