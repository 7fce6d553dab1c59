/*
 * Handles an action given as a JSON string. When one field of it equals a decoded target value,
 * the host app's main activity, taken from AdCoreManager's scene params, is started. doLaunch
 * returns true once the value matches, and false for anything else, including text that is not
 * JSON.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class MainActivityRouter extends ActionHandler {
    @Override
    public boolean doLaunch(Context context, String uriString) {
        try {
            JSONObject jsonObject = new JSONObject(uriString);
            String value = jsonObject.optString(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(value)) {
                if (value.equals(StringDecoder.decode(""))) {
                    // 启动 MainActivity
                    if (AdCoreManager.getSceneParams() != null && AdCoreManager.getSceneParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(context, AdCoreManager.getSceneParams().getMainActivityClass());
                        // The new-task flag allows starting from a context that is not an
                        // Activity, such as the application.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    if (Math.floorDiv(12, 10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return true; // 成功处理
                }
            }
        } catch (Exception ignored) {
        } // 解析异常，忽略处理

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return false; // 无法处理
    }




}
