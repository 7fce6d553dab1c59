/*
 * Handles a JSON launch scheme. When its method field matches the expected value and a params
 * object is present, it opens a general dialog through ISupportService. The dialog gets the pop
 * type, the dialog config id and a SceneAdPath built from two params fields. The method returns
 * true only after the dialog launch call; otherwise it returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GeneralDialogHandler extends ActionHandler {
    @Override
    public boolean doLaunch(Context cxt, String scheme) {
        try {
            // Input that is not valid JSON throws here, and the catch below turns that into a
            // false result.
            JSONObject jObj = new JSONObject(scheme);
            String method = jObj.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(method) && method.equals(StringDecoder.decode(""))) {
                JSONObject params = jObj.optJSONObject(StringDecoder.decode(""));
                // Without a params object the code falls through and returns false.
                if (params != null) {
                    // optInt yields 0 and optString yields an empty string when a key is absent,
                    // so missing fields reach the dialog as defaults instead of failing.
                    int popType = params.optInt(StringDecoder.decode(""));
                    String dialogConfigId = params.optString(StringDecoder.decode(""));
                    String adPath = params.optString(StringDecoder.decode(""));
                    String adId = params.optString(StringDecoder.decode(""));
                    SceneAdPath sceneAdPath = new SceneAdPath(adPath, adId);
                    // Any exception thrown while getting the service or launching the dialog is
                    // caught below and gives false.
                    ModuleService.getService(ISupportService.class).LaunchGeneralDialog(cxt, popType, dialogConfigId, sceneAdPath);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }

            }
        } catch (Exception ignored) { ignored.printStackTrace();}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
