/*
 * Turns a JSON action string into the launch of an in-app web page. The top-level type must equal
 * an expected value and a data object must be present; otherwise nothing launches. Fields of data
 * are copied into Intent extras, and the url is also passed on with the scene and slot path added.
 * The style field picks one of two web view activities. Returns true only after startActivity
 * returns; a rejected action or any exception, including malformed JSON, gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.AdPathUrlBuilder;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WebLaunchHandler extends ActionHandler {
    @Override
    public boolean doLaunch(Context context, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            String type = json.optString(StringDecoder.decode(""));
            JSONObject data = json.optJSONObject(StringDecoder.decode(""));
            // A missing type, a type that does not match, or a data value that is not a JSON
            // object stops the launch before any Intent is built.
            if (TextUtils.isEmpty(type) || !type.equals(StringDecoder.decode("")) || data == null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }

            // optInt returns 0 when the field is missing, so such actions open
            // CommonWebViewActivity rather than the style 1 page.
            int style = data.optInt(StringDecoder.decode(""));

            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), style);
            String title = data.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), title);
            String url = data.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), url);
            // Each boolean is read with its own default, true or false, which applies whenever
            // data lacks that field; optString fields that are missing become empty strings.
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""),data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""),data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""),data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""),data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""),data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""),data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""),data.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""),data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""),data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
            String sceneId = data.optString(StringDecoder.decode(""));
            String slotId = data.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), sceneId);
            intent.putExtra(StringDecoder.decode(""), slotId);

            // The scene and slot ids read just above are attached to the url as an ad path, and
            // that result goes into the Intent along with the plain url.
            String pathUrl = AdPathUrlBuilder.appendScenePath(url, new SceneAdPath(sceneId, slotId));
            intent.putExtra(StringDecoder.decode(""), pathUrl);

            // The given context need not be an Activity, and starting an activity from any other
            // context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no default given, optBoolean yields false when the field is missing.
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode("")));

            AdLauncher.putJsonExtras(intent, data);
            AdLauncher.putExtras(intent, StringDecoder.decode(""), url);

            // These two extras are set after every bulk copy, so for style 1 they replace any
            // earlier value under the same keys.
            if (style == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), false);
            } else {
                intent.setClass(context, CommonWebViewActivity.class);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return true;
    }
}
