/*
 * Handles a JSON route for the sign-in welfare page. The page name field must equal a decoded
 * constant. Entrance and source values from an optional params object go into a SceneAdPath, and a
 * from value goes onto an Intent together with the params. The ISupportService module then opens
 * the activity. The method returns false for an empty or mismatched page name or any exception,
 * and true once the open call returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.obraren.step_obraren.NumberDecoder;

import org.json.JSONObject;

/**
 * 签到福利
 */
public class SignFuliRouteHandler extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String routeJsonObject) {
        try {
            // Malformed JSON throws here and is caught below, so the method returns false.
            JSONObject json = new JSONObject(routeJsonObject);
            // optString yields an empty string for a missing key, so the isEmpty check also covers
            // an absent field.
            String pageName = json.optString(NumberDecoder.decode(""));
            if (TextUtils.isEmpty(pageName)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            if (!pageName.equals(NumberDecoder.decode(""))) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            // A missing or non-object params value gives null. from then stays null and
            // SceneAdPath keeps its defaults, but the activity is still opened.
            JSONObject paramsJson = json.optJSONObject(NumberDecoder.decode(""));
            String from = null;
            SceneAdPath optConfig = new SceneAdPath();

            if (paramsJson != null) {
                String entrance = paramsJson.optString(NumberDecoder.decode(""));
                String source = paramsJson.optString(NumberDecoder.decode(""));
                optConfig.setActivityEntrance(entrance);
                optConfig.setActivitySource(source);
                // If params exist but lack this key, from becomes an empty string rather than
                // null.
                from = paramsJson.optString(NumberDecoder.decode(""));
            }
            Intent intent = new Intent();
            intent.putExtra(NumberDecoder.decode(""), from);
            intent.putExtra(NumberDecoder.decode(""), optConfig);
            AdLauncher.putJsonExtras(intent, paramsJson);
            AdLauncher.putExtras(intent, NumberDecoder.decode(""), null);

            // Any exception raised while getting the service or opening the activity is caught
            // below and turns into false.
            ModuleService.getService(ISupportService.class).openSignFuliActivity(context, intent);

        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
