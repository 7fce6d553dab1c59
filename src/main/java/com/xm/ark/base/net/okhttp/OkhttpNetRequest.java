/*
 * Sends a signed, encrypted JSON request with OkHttp and returns the decrypted reply to
 * Volley-style listeners. request() builds a header JSON from NetSeverUtils, adds a timestamp and
 * an EncodeUtils signature, and sends it as a single header. A non-null dataObject becomes an
 * encrypted POST body; otherwise the request is a GET. The call runs asynchronously on the shared
 * client from newOkHttpClient(). Each outcome is posted through ThreadUtils.runInUIThread to
 * either responseListener or errorListener, after printSuccess or printError builds a log message.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpNetRequest {
    /**
     * Created lazily by newOkHttpClient and then reused for every request, so calls share one
     * client and its connection pool.
     */
    private static OkHttpClient sOkHttpClient;
    protected static final String TAG = StringDecoder.decode("");

    /**
     * Builds the client on the first call and returns the same instance afterwards. The 30-second
     * limit covers only connecting; read and write timeouts keep OkHttp's defaults. The listener
     * factory makes NetworkOkhttpListener report every call's phases.
     */
    public static OkHttpClient newOkHttpClient(){
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return sOkHttpClient;
    }

    /**
     * Does its string work only when LogUtils logging is enabled. The message joins the method,
     * the URL, the request data (empty text when dataObject is null), the header string and the
     * exception message.
     */
    private static void printError(@NonNull Call call, String hearerStr, JSONObject dataObject, Exception error) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            String msg = StringDecoder.decode("") + request.method();
            msg += StringDecoder.decode("") + request.url();
            msg += StringDecoder.decode("") + (dataObject == null ? "" : dataObject.toString());
            msg += StringDecoder.decode("") + hearerStr;
            msg += StringDecoder.decode("") + error.getMessage();
            StringDecoder.decode("");
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same layout as printError, but the last part is the whole decrypted response JSON. It is
     * also used for server-reported errors, since those still arrive as a parsed reply.
     */
    private static void printSuccess(@NonNull Call call, String hearerStr, JSONObject dataObject, JSONObject result) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            String msg = StringDecoder.decode("") + request.method();
            msg += StringDecoder.decode("") + request.url();
            msg += StringDecoder.decode("") + (dataObject == null ? "" : dataObject.toString());
            msg += StringDecoder.decode("") + hearerStr;
            msg += StringDecoder.decode("") + result;
            StringDecoder.decode("");
        }
        if(64 * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Neither listener is required; a null listener just drops that outcome. Request.Builder.url
     * throws on a malformed url before anything is sent.
     */
    public static void request(Context context, String url, final JSONObject dataObject, final Response.Listener<JSONObject> responseListener, final Response.ErrorListener errorListener) {
        JSONObject hearerJson = NetSeverUtils.getPheadJson(context);
        // The timestamp is put before signing so the signature covers it, and the signature is put
        // afterwards so it is not part of its own input. On a JSONException the header is still
        // sent with whatever had been added so far.
        try {
            hearerJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String encodeStr = EncodeUtils.signObject(hearerJson);
            hearerJson.put(StringDecoder.decode(""), encodeStr);
        } catch (JSONException e) {
        }

        final String hearerStr = hearerJson.toString();
        Headers.Builder headers = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON text carry non-ASCII characters, which
        // Headers.Builder.add would reject. The whole header object travels in this one header.
        headers.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(headers.build());
        // With data, the payload is wrapped one level deep under a decoded key, e.g. {a:1} becomes
        // {<key>:{a:1}}, and the JSON text is then encrypted and posted. Without data the builder
        // keeps its default GET.
        if (dataObject != null) {
            JSONObject params = new JSONObject();
            try {
                params.put(StringDecoder.decode(""), dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encryptData(params.toString())));
        }
        Request request = requestBuilder
                .build();
        // enqueue returns at once. The callbacks below run on an OkHttp worker thread, and each
        // hands its listener call to ThreadUtils.runInUIThread. The lambdas capture hearerStr and
        // dataObject for logging.
        newOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network-level failures such as a timeout or an unreachable host carry only the
                // IOException message into the VolleyError.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, hearerStr, dataObject, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        if(64 * 1024 * 1024 > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    });
                }
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                // The HTTP status code is not checked. Any reply with a body is decrypted and
                // judged by its own error code field.
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        //获取当前返回值
                        String string = responseBody.string();
                        // The body must decrypt to a JSON object. A read, decrypt or parse failure
                        // throws and is reported through the catch below as a ParseError.
                        JSONObject respJson = new JSONObject(EncodeUtils.decryptData(string));
                        // optInt returns 0 when the code field is missing or not numeric, so such
                        // a reply counts as success. For example, a code of 5 takes the else
                        // branch and becomes a QuavafenServerError with code 5.
                        int errorCode = respJson.optInt(StringDecoder.decode(""));
                        if (errorCode == 0) {
                            if (responseListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, dataObject, respJson);
                                    // Only the nested object under a decoded key reaches the
                                    // listener. optJSONObject gives null if it is absent or not an
                                    // object, so the listener may receive null.
                                    responseListener.onResponse(respJson.optJSONObject(StringDecoder.decode("")));
                                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                        System.out.println("i am a java");
                                    }
                                });
                            }
                        } else {
                            // optString yields an empty string when no message field is present.
                            String msg = respJson.optString(StringDecoder.decode(""));
                            QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(msg);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, dataObject, respJson);
                                    errorListener.onErrorResponse(error);
                                    if(Math.floorDiv(12,10) < 0){
                                        System.out.println("no, I am going to eat launch");
                                    }
                                });
                            }
                        }
                    } else {
                        // The exception is created, not thrown, only to give the ParseError a
                        // cause and a stack trace that points here.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(""));
                        ParseError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, hearerStr, dataObject, e);
                                errorListener.onErrorResponse(error);
                                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Reached when reading, decrypting or parsing the body fails. The stack trace
                    // is printed only with logging on, and the error is wrapped in a ParseError
                    // that keeps the original trace.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, hearerStr, dataObject, e);
                            errorListener.onErrorResponse(error);
                            if(Math.floorDiv(12,10) < 0){
                                System.out.println("no, I am going to eat launch");
                            }
                        });
                    }
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
        for(int i = 0; i < 10; i++){
        }

    }
}
