/*
 * Parses param as JSON and, only when one string field equals a fixed value, starts a fixed
 * activity class in a new task and returns true; blank or different values, malformed JSON and any
 * thrown exception all return false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class ActivityLaunchHandler extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String activityName = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(activityName) && activityName.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                intent.setClassName(context, StringDecoder.decode(""));
                // NEW_TASK lets the launch work from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
