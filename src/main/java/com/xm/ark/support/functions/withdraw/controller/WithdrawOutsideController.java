/*
 * Builds and sends one POST request per withdrawal call through a fluent chain. newRequest creates
 * a fresh request builder and an empty JSON body. param, success and fail then configure them, and
 * a withdraw method picks a path, resolves it against the commerce host and sends. After sending,
 * both the builder and the body are cleared, so each request must start again with newRequest.
 * Without it, most steps throw NullPointerException from checkNotNull.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw{

    private JSONObject params;
    private NetRequest.NetRequestBuilder netRequestBuilder;
    private ResultListener<WithdrawError> failListener;
    private ResultListener<JSONObject> successListener;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    /**
     * Guards the builder and body fields, which exist only between newRequest and the send, so a
     * null here means the chain was called out of order.
     */
    private void checkNotNull(@Nullable Object obj) {
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Consumes the builder by setting method, URL and JSON body, then building and dispatching it;
     * nulling both fields afterwards forces the next request to start with newRequest.
     */
    private void sendRequest(String url) {
        netRequestBuilder.Method(Request.Method.POST)
        .Url(url)
        .Json(params)
        .build()
        .request();
        params = null;
        netRequestBuilder = null;
    }


    @Override
    public void customizeWithdrawApply(int withdrawKind, double money, int coin) {
        // Delegates with a null appId, which the full overload treats as absent and leaves out of
        // the encrypted payload.
        customizeWithdrawApply(null, withdrawKind, money, coin);
    }

    @Override
    public IWithdraw fail(ResultListener failResultListener) {
        // The interface methods delegate to the _2 variants, which return the concrete type so
        // that param stays chainable.
        return fail_2(failResultListener);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String path) {
        // getFunName supplies the service segment placed between the host and the given path.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    @Override
    public IWithdraw newRequest() {
        return newRequest_2();
    }

    /**
     * Adds one key to the request body; if put throws JSONException, the value is dropped and the
     * chain still continues.
     */
    public WithdrawOutsideController param(String key, Object element) {
        checkNotNull(params);
        try {
            params.put(key, element);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        return this;
    }

    @Override
    public IWithdraw success(ResultListener successListener) {
        return success_2(successListener);
    }

    @Override
    public void withdraw() {
        checkNotNull(netRequestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(netRequestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
    }

    public WithdrawOutsideController fail_2(ResultListener<WithdrawError> failListener) {
        // A null listener returns at once without touching the builder, so this case does not need
        // newRequest.
        if (failListener == null) return this;
        checkNotNull(netRequestBuilder);
        this.failListener = failListener;
        netRequestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener is read from the field when the error arrives rather than captured
                // at registration, so the most recently set failure listener receives it.
                if (WithdrawOutsideController.this.failListener != null) {
                    // Volley errors become a WithdrawError with code 11 and Volley's message,
                    // which may be null.
                    WithdrawOutsideController.this.failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    public WithdrawOutsideController newRequest_2() {
        // Replaces any unfinished builder and body, so earlier param calls are discarded.
        this.netRequestBuilder = requestBuilder();
        this.params = new JSONObject();
        return this;
    }

    public WithdrawOutsideController success_2(ResultListener<JSONObject> successListener) {
        if (successListener == null) return this;
        checkNotNull(netRequestBuilder);
        this.successListener = successListener;
        netRequestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (WithdrawOutsideController.this.successListener != null) {
                    WithdrawOutsideController.this.successListener.onResult(response);
                }
            }
        });
        return this;
    }

    @Override
    public void customizeWithdrawApply(String appId, int withdrawKind, double money, int coin) {
        // Only the builder is checked, since newRequest sets the body together with it.
        checkNotNull(netRequestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        // The amounts go into a separate JSON object, which is serialized and AES-encrypted, and
        // only the ciphertext enters the body under one key; appId is added only when non-empty,
        // so null or "" leaves it out.
        try {
            JSONObject keyValue = new JSONObject();
            keyValue.put(StringDecoder.decode(""), withdrawKind);
            keyValue.put(StringDecoder.decode(""), money);
            keyValue.put(StringDecoder.decode(""), coin);
            if (!TextUtils.isEmpty(appId)) {
                keyValue.put(StringDecoder.decode(""), appId);
            }
            String encryptValue = AESUtils.encrypt(keyValue.toString());
            params.put(StringDecoder.decode(""), encryptValue);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        sendRequest(url);
    }
}
