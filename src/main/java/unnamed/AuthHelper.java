/*
 * Asks AuthDispatcher for authorisation with a fixed app id, wrapping the caller's callback in a
 * CallbackAdapter. handleAuthResult puts the result code into a JSON object and picks one of three
 * callbacks.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.auth.AuthDispatcher;
import com.obraren.tool.auth.AuthResult;

/**
 * 提供授权的辅助类
 */
public class AuthHelper {

    // 根据授权结果码回调：0 为成功，-1 单独回调，其它为失败
    static Void handleAuthResult(ResultCallback2 callback, AuthResult result) {
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + result.getCode();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), result.getCode());
            // For example, code 0 adds a second field and calls onSuccess with the JSON, code -1
            // calls onCancel, and code 5 calls onFailed.
            int code = result.getCode();
            if (code != -1) {
                if (code != 0) {
                    callback.onFailed();
                } else {
                    json.put(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    callback.onSuccess(json);
                }
            } else {
                callback.onCancel();
            }
        } catch (JSONException e) {
            // On a JSON error the trace is printed and no callback is called.
            e.printStackTrace();
        }
        return null;
    }

    public void requestAuthInfo(ResultCallback2<JSONObject> callback) {
        String appId = StringDecoder.decode("");
        AuthDispatcher.INSTANCE.dispatchWithDefault(appId, new CallbackAdapter(callback));
    }
}
