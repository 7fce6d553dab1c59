/*
 * Loads an integer code with up to six attempts and hands it to the ReportCallback, reporting
 * failure once the attempts run out. A second chain is started separately with sendReport. It
 * requests a string, builds a URL from the code and that string through StringTransformer, fetches
 * JSON from that URL and posts an AdCoreManager message when the JSON is non-null. Failures in the
 * report chain are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.utils.StringTransformer;
import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

public class RetryReporter implements MainTabContract {

    private final ReportCallback callback;
    /**
     * Counts attempts made by loadData and is never reset, so every loadData call on this instance
     * shares the same budget.
     */
    private int retryCount = 1;

    public RetryReporter(Context context, ReportCallback callback) {
        this.callback = callback;
    }

    private void retry() {
        // Starting at 1, failures raise the count to 2..6 and reload each time; a failure with the
        // count at 6 calls onLoadFailed, giving six attempts in all.
        if (retryCount < 6) {
            retryCount++;
            loadData();
        } else {
            if (callback != null) {
                callback.onLoadFailed();
            }
        }
    }

    private void requestDetail(String url){
        RequestHelper.requestJson(url, new IResponse() {
            @Override
            public void onSuccess(Object data) {
                handleDetail((JSONObject) data);
            }

            // Detail request failures are silently dropped.
            @Override
            public void onFailure(String code, String error) {

            }
         });
    }

    private void handleDetail(JSONObject data){
        if (data!=null){
            AdCoreManager.postMessage(StringDecoder.decode(""),StringDecoder.decode(""));
        }
    }

    public void loadData() {
        RequestHelper.requestInteger(new IResponse() {

            @Override
            public void onSuccess(Object data) {
                handleCode((Integer) data);
            }

            @Override
            public void onFailure(String code, String error) {
                retry();
            }
        });
    }

    private void handleCode(Integer code){
        // The integer is forwarded without checking callback for null, unlike the failure path.
        callback.onLoaded(code);
    }

    public void sendReport(int code) {
        RequestHelper.requestString(new IResponse() {
            @Override
            public void onSuccess(Object data) {
                handleMessage(code, (String) data);
            }

            @Override
            public void onFailure(String code, String error) {

            }
        });
    }

    private void handleMessage(int code, String data){
        // An empty or null response ends the report chain without building a URL.
        if (!TextUtils.isEmpty(data)) {
            try {
                // Concatenates the code, a decoded separator and the response, then transforms it
                // with a second decoded argument; any exception from this stops the chain after
                // printing the stack trace.
                String url=StringTransformer.getInstance().transform(code+
                        StringDecoder.decode("")+data, StringDecoder.decode(""));
                requestDetail(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
