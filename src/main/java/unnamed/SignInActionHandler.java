/*
 * Treats the incoming string as JSON and acts only when an action field equals one expected value.
 * It then reads a nested object, builds a SceneAdPath from two of its fields, and asks the support
 * module service to show a sign-in dialog with the nested object's text. Returns true once the
 * dialog call returns, and false on a mismatch, a missing object or any exception.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignInActionHandler extends ActionHandler {
    @Override
    public boolean doLaunch(Context context, String urlStr) {
        try {
            // Non-JSON input throws here and ends in the catch, giving false.
            JSONObject jsonObject = new JSONObject(urlStr);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(""))) {
                for (int i = 0; i < 10; i++) {
                }
                return false;
            }
            // optJSONObject yields null both when the key is absent and when its value is not an
            // object.
            JSONObject targetStr = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (targetStr == null) {
                for (int i = 0; i < 10; i++) {
                }
                return false;
            }
            String actionValue = targetStr.toString();
            // optString returns an empty string for absent keys, so the path may carry empty
            // values.
            String sceneName = targetStr.optString(StringDecoder.decode(""));
            String adBackPosId = targetStr.optString(StringDecoder.decode(""));
            SceneAdPath signInAdPath = new SceneAdPath(sceneName,adBackPosId);

            ModuleService.getService(ISupportService.class).showSignInDialog(actionValue,signInAdPath);
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }
}
