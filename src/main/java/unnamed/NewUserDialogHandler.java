/*
 * Handles an action given as a JSON string. When the action field matches the expected value, it
 * passes one string from a nested data object to the support service to show the new-user
 * withdrawal dialog. It returns true only in that case.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 显示新用户提现弹窗Handler
 */

public class NewUserDialogHandler extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String param) {

        try {
            // Malformed JSON throws here and ends in the catch, returning false.
            JSONObject params = new JSONObject(param);

            String action = params.optString(StringDecoder.decode(""));

            if (TextUtils.isEmpty(action)) {
                // A missing or empty action field is rejected before any comparison.
                return false;
            }
            if (action.equals(StringDecoder.decode(""))) {
                JSONObject data = params.optJSONObject(StringDecoder.decode(""));
                // The expected action without its data object is also rejected.
                if (data == null) return false;
                ISupportService supportService =
                        ModuleService.getService(ISupportService.class);
                // A null from ModuleService throws inside the try, so the call ends in false as
                // well.
                supportService.showZjtxNewUserDialog(data.optString(StringDecoder.decode("")));
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
