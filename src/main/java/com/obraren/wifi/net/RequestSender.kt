/*
 * Sends a JSON payload to the server and passes the result to the caller's callback. send builds a
 * signed host URL and a body that wraps the device's basic info together with the payload. It
 * collects ordered parameters, then picks a GET or POST request and a Volley executor. Each
 * response goes through NetManager.checkResponse before the caller sees it.
 */
package com.obraren.wifi.net

import com.quavafen.stepaward.base.utils.CommonApp
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.ApiParams
import com.obraren.tool.network.NetworkRequest
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.VolleyRequestExecutor
import com.obraren.tool.utils.EmptyUtils
import com.obraren.tool.utils.RootDetector
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceInfoUtils
import unnamed.VolleyRequestSender
import java.util.LinkedHashMap

object RequestSender {

    @JvmStatic
    fun send(
        jsonObject: JSONObject,
        responseCallback: IResponse<Boolean?>
    ) {
        val hostUrl = DeviceInfoUtils.buildSignature(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            RootDetector.isEnabled()
        )
        // The caller's jsonObject is nested under one key of the wrapped info. If put throws, the
        // request still goes out without it.
        val uploadData = DeviceInfoUtils.wrapData(ApiParams.buildBasicInfo(CommonApp.instance.context))
        try {
            uploadData.put(StringDecoder.decode(""), jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // LinkedHashMap keeps insertion order, so the parameters are added to the request in the
        // order they are put here.
        val map = LinkedHashMap<String, Any?>()
        map.put(StringDecoder.decode(""), 0)
        // This is 0 when RootDetector.isEnabled() is true, otherwise 1.
        map.put(StringDecoder.decode(""), if (RootDetector.isEnabled()) 0 else 1)
        map.put(StringDecoder.decode(""), uploadData)

        // 发送网络请求
        val request = Request.Builder<Boolean?>()
            .withUrl(hostUrl)
            .withRequestType(Request.NetType.REQ_POST_JSON)
            .withHost(StringDecoder.decode(""))
            .withParams(map)
            .withResponse(responseCallback)
            .build()

        val netManager = NetManager.instance
        val url = request.host + request.url
        // Only REQ_GET_JSON uses GET; every other request type is posted.
        val smartRequest = if (request.requestType == Request.NetType.REQ_GET_JSON) {
            NetworkRequest.get(url)
        } else {
            NetworkRequest.post<Boolean?>(url)
        }
        val p = request.params
        if (p != null) {
            // An empty map ends send early: no request runs and responseCallback is never called.
            if (EmptyUtils.isEmptyMap(p)) {
                return
            }
            for ((key, value) in p) {
                smartRequest?.addParam(key, value)
                StringDecoder.decode("") + value
            }
        }

        val callback = request.response
        // When isBodyNeedData is set, VolleyRequestExecutor is used and built with the app
        // context; otherwise VolleyRequestSender is used.
        val iVolley = if (request.isBodyNeedData)
            VolleyRequestExecutor(CommonApp.instance.context)
        else
            VolleyRequestSender()

        smartRequest.execute(iVolley, object : IResponse<Boolean?> {
            override fun onSuccess(response: Boolean?) {
                // A Boolean? response is not a list, so it only fails when it is null or all-null.
                // For example, null produces onFailure instead of onSuccess(null).
                if (netManager.checkResponse(response, callback, url)) {
                    callback.onSuccess(response)
                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                callback.onFailure(errorCode, msg)
            }
        })
    }
}
