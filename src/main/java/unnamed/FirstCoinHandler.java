/*
 * Parses the data string as JSON. When its method field equals one fixed value, it builds a
 * SceneAdPath from the optional nested activity object and passes it to the user service's
 * addJddFirstCoin. Exceptions are printed and swallowed, and doLaunch returns false in every case.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * @Description: 获取首次京东金币流程
 */
public class FirstCoinHandler extends ActionHandler {

    private static final String ACTION_METHOD = StringDecoder.decode("");

    private static final String ACTION_ACTIVITY_INFO = StringDecoder.decode("");

    private static final String ACTION_ACTIVITY_ENTRANCE = StringDecoder.decode("");

    private static final String ACTION_ACTIVITY_SOURCE = StringDecoder.decode("");


    @Override
    public boolean doLaunch(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String method = jsonObject.optString(ACTION_METHOD);
            if (!TextUtils.isEmpty(method) && method.equals(StringDecoder.decode(""))) {
                // Without this nested object, the SceneAdPath keeps its defaults; missing entrance
                // or source fields become empty strings.
                JSONObject activityJsonObject = jsonObject.optJSONObject((ACTION_ACTIVITY_INFO));
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (activityJsonObject != null) {
                    sceneAdPath.setActivityEntrance(activityJsonObject.optString(ACTION_ACTIVITY_ENTRANCE, ""));
                    sceneAdPath.setActivitySource(activityJsonObject.optString(ACTION_ACTIVITY_SOURCE, ""));
                }
                ModuleService.getService(IUserService.class).addJddFirstCoin(sceneAdPath);

            }
        } catch (Exception e) {
            // Malformed JSON or a failure in the service call ends here, and the call is skipped
            // or left partial.
            e.printStackTrace();
        }
        // False is returned whether or not the coin call was made.
        return false;
    }
}
