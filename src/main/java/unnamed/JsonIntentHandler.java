/*
 * Treats dstUrl as a JSON object rather than a URL. When its class-name field equals one fixed
 * value, it copies a nested parameter object into Intent extras, adds one more extra, and starts
 * an activity in a new task. It returns true only on that path. A non-matching name, or a JSON
 * parse error, returns false so other handlers can try.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class JsonIntentHandler extends ActionHandler {

    @Override
    public boolean doLaunch(Context currentActivity, String dstUrl) {
        try {
            JSONObject jsonObject = new JSONObject(dstUrl);
            String className = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(className) && className.equals(StringDecoder.decode(""))) {

                Intent intent = new Intent();
                // optJSONObject yields null when the field is absent or not an object, and this is
                // passed on as is.
                JSONObject parameterJson = jsonObject.optJSONObject(StringDecoder.decode(""));
                com.xm.ark.adcore.core.launch.AdLauncher.putJsonExtras(intent, parameterJson);
                com.xm.ark.adcore.core.launch.AdLauncher.putExtras(intent, StringDecoder.decode(""),
                    null);
                // FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity, such as
                // an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                com.xm.ark.base.utils.device.AppUtils.startActivitySafely(currentActivity, intent);
                if (com.xm.ark.adcore.core.AdCoreManager.isDebug()) {
                    Toast.makeText(currentActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT)
                        .show();
                }
                for (int i = 0; i < 10; i++) {}
                return true;
            }
        } catch (Exception e) {
            // Malformed JSON throws here and falls through to false.
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return false;
    }
}
