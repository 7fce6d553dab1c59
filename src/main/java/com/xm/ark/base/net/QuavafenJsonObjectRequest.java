/*
 * Builds a Volley JSON request that sends its headers as one JSON string, unzips the response
 * bytes before parsing, and unwraps a status envelope before delivery. parseNetworkResponse turns
 * the raw bytes into a JSONObject. deliverResponse then reads a status field and either passes the
 * inner data object to the listener or reports a QuavafenServerError carrying the status and
 * message. The status that counts as success is fixed per request in the constructor.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 仿照JsonObjectRequest实现 json-post 请求， 并在 deliverResponse 处进行对数据拆包和处理
 * 该类支持gzip压缩的数据解析
 */
public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Status values published for callers; this class compares only against the value given to the
     * constructor, with STATUS_SUCCESS as the default.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;

    /**
     * Serialized header JSON, sent whole as a single header value, with one decoded key possibly
     * stripped in the constructor.
     */
    private String mHeaderStr;

    /**
     * Status that deliverResponse treats as success.
     */
    private int mSuccessCode = 0;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headerStr, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        // Defaults the success status to STATUS_SUCCESS, which is 0.
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    /**
     * 构造方法
     *
     * @param method      请求方法
     * @param url         接口地址
     * @param jsonRequest 请求实体
     */
    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     final String headerStr, final Response.Listener<JSONObject> listener,
                                     final Response.ErrorListener errorListener, int failedCode) {

        super(method, url, jsonRequest,
                listener, errorListener);
        mHeaderStr = headerStr;

        // If headerStr is not parseable JSON, the JSONException is printed and mHeaderStr keeps
        // the raw string.
        try {
            JSONObject headerJsonObject = new JSONObject(mHeaderStr);
            // Only when the decoded key is present is the JSON re-serialized; otherwise the string
            // is kept exactly as given.
            if (headerJsonObject.has(StringDecoder.decode(""))) {
                headerJsonObject.remove(StringDecoder.decode(""));
                mHeaderStr = headerJsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The failedCode argument is stored as the status that counts as success.
        mSuccessCode = failedCode;
    }

    @Override
    public byte[] getBody() {

        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        // The content type comes from a decoded constant instead of the JsonRequest default.
        return StringDecoder.decode("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With a non-empty header string, exactly one header is sent: the whole JSON string under
        // a decoded name. The parent's headers are replaced, not merged.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> headers;
            headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), mHeaderStr);
            return headers;
        }

        return super.getHeaders();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Bytes are unzipped to a string first, and any failure there or in JSON parsing
            // becomes a ParseError, so deliverResponse only receives parsed objects.
            String jsonString = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.<JSONObject>error(new ParseError(e));
        }
    }

    // 解析返回包，状态码为成功时分发数据字段，否则分发服务器错误
    @Override
    protected void deliverResponse(JSONObject response) {
        // 仅拼接日志内容，不输出
        String message = StringDecoder.decode("") + StringDecoder.decode("") + response;

        try {
            // optInt yields 0 for a missing or non-numeric status, so with the default success
            // code 0 a response without a status counts as success.
            int status = response.optInt(StringDecoder.decode(""));
            if (status == this.mSuccessCode) {
                // optJSONObject yields null when the data field is missing or is not an object,
                // and that null is passed on to the listener.
                JSONObject data = response.optJSONObject(StringDecoder.decode(""));
                super.deliverResponse(data);
            } else {
                String msg = response.optString(StringDecoder.decode(""));
                QuavafenServerError serverError = new QuavafenServerError();
                serverError.setErrorCode(status);
                serverError.setMessage(msg);
                // Goes to the error listener instead of the success listener.
                this.deliverError(serverError);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            // Exceptions raised in the try block, including ones from the listener inside
            // super.deliverResponse, are reported as a ParseError that keeps the original stack
            // trace.
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            this.deliverError(parseError);
        }
    }

}
