/*
 * Handles an action string given as JSON. When its type field matches the expected value, it
 * builds an Intent from the optional params object and starts an activity in a new task. The
 * params are parsed into a WheelConfigBean, and their entrance and source fields go into a
 * SceneAdPath. Returns true once the launch is attempted, and false for any other type, a missing
 * type, or any exception such as malformed JSON.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.beans.wheel.WheelConfigBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 场景唤起
 */
public class SceneLaunchHandler extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String actionStr) {
        try {
            // Malformed JSON throws here and ends in the catch below, returning false.
            JSONObject jsonObject = new JSONObject(actionStr);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                JSONObject parmars = jsonObject.optJSONObject(StringDecoder.decode(""));
                Intent intent = new Intent();
                SceneAdPath sap = new SceneAdPath();
                // Params are optional; without them the intent still carries an empty SceneAdPath
                // and no wheel config.
                if (parmars != null) {
                    WheelConfigBean t = JSON.parseObject(parmars.toString(), WheelConfigBean.class);
                    intent.putExtra(StringDecoder.decode(""), t);
                    // optString yields an empty string for an absent key, so entrance and source
                    // are never null.
                    String entrance = parmars.optString(StringDecoder.decode(""));
                    String source = parmars.optString(StringDecoder.decode(""));
                    sap.setActivityEntrance(entrance);
                    sap.setActivitySource(source);
                    AdLauncher.putJsonExtras(intent, parmars);
                }
                intent.putExtra(StringDecoder.decode(""), sap);
                AdLauncher.putExtras(intent, StringDecoder.decode(""), null);
                // Needed because the context may not be an Activity, and Android refuses such
                // starts without FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);

                // Feedback toast is shown only in debug builds of the ad core.
                if (AdCoreManager.isDebug()) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure, including from parsing or launching, is printed and reported as not
            // handled.
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
