/*
 * Collects statistic records in a StatCacheBuffer and uploads them over HTTP. report() passes each
 * record to the buffer, and flush() forwards to it. The buffer is given this controller when it is
 * created. sendStatRequest POSTs a JSON body to the address a subclass returns from getHost. It
 * builds the request through createRequestBuilder, whose cache listener passes the request's
 * transformed JSON back to statBuffer.onUploaded when the upload succeeds.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.StatConfig;
import unnamed.StatCacheBuffer;
import unnamed.StatsReporter;

/**
 * 统计管理
 */
abstract class AbstractStatCacheNetController extends BaseNetController implements StatConfig, StatsReporter {
    /**
     * Created in the field initializer with this, so the buffer holds the controller before any
     * subclass constructor runs. Every record, flush and upload acknowledgement goes to this one
     * buffer.
     */
    private final StatCacheBuffer statBuffer = new StatCacheBuffer(this);

    protected AbstractStatCacheNetController(Context mContext) {
        super(mContext);
    }

    @Override
    public final void report(String fun, JSONObject stat) {
        // Only buffers the record; nothing is sent from this method, and being final, subclasses
        // cannot route records around the buffer.
        statBuffer.add(fun, stat);
    }

    @Override
    public void flush() {
        statBuffer.flush();

    }

    @Override
    final protected String getFunName() {
        return StringDecoder.decode("");
    }


    @Override
    public void sendStatRequest(JSONObject json) {
        // The URL comes from getHost on every call. The listener set here does not touch the
        // buffer; the acknowledgement comes from the cache listener in createRequestBuilder, which
        // StatCacheRequest runs before this listener. The error listener never calls the buffer,
        // so a failed upload is not acknowledged.
        createRequestBuilder().setUrl(getHost())
                .setJson(json)
                .setMethod(Request.Method.POST)
                .setListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + error.getMessage();
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                })
                .build()
                .request();

    }

    /**
     * @return the address the statistics are sent to
     */
    protected abstract String getHost();


    /**
     * Creates a request builder that hands the sent data back to the cache buffer on success.
     *
     * @return builder
     */
    protected final StatCacheRequest.StatCacheRequestBuilder createRequestBuilder() {
        // setCacheListener is package-private, so this method is how callers get a builder already
        // wired to the buffer.
        StatCacheRequest.StatCacheRequestBuilder builder = new StatCacheRequest.StatCacheRequestBuilder(mContext)
                .setCacheListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Receives the JSON that StatCacheRequest.transformJson produced for this
                        // request, not the server response.
                        statBuffer.onUploaded(jsonObject);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }
                });
        return builder;
    }
}
