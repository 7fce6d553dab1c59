/*
 * Handles a launch request whose url argument is a JSON object string carrying an action name and
 * a params object. Only one action value is acted on. If the context is not an Activity, a
 * statistics event is dispatched instead. Otherwise two names from params are passed to a static
 * method found by reflection. The method returns true whenever the action matched and no exception
 * was thrown. Any other action, or any exception, including bad JSON or missing classes, ends in
 * false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkHandler extends ActionHandler {
    @Override
    public boolean doLaunch(Context context, String url) {

        try {
            // Text that is not a JSON object throws JSONException here, which the catch below
            // turns into a false result.
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(""));
            JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));



            // An empty or different action skips the whole branch and falls through to return
            // false.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                // 必须是Activity类型的
                if (!(context instanceof Activity)) {
                    // The reflective target requires an Activity, so without one an event is sent
                    // to StatisticsManager. The method still returns true, which tells the caller
                    // the action was handled.
                    String eventName = StringDecoder.decode("");
                    JSONObject uploadObj = new JSONObject();
                    try {
                        uploadObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        uploadObj.put(StringDecoder.decode(""), eventName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StatisticsManager.getInstance(context).dispatchEvent(StringDecoder.decode(""), uploadObj);

                    for (int i = 0; i < 10; i++) {
                    }
                    return true;
                }

                // If the params key is absent, params is null and this throws
                // NullPointerException, which is caught and gives false.
                String clazzName = params.optString(StringDecoder.decode(""));
                String clazzMethodName = params.optString(StringDecoder.decode(""));

                Class<?> targetClass = Class.forName(StringDecoder.decode(""));
                // Looks up a method declared with parameters (Activity, String, String);
                // setAccessible lets it be called even if it is not public.
                Method method = targetClass.getDeclaredMethod(StringDecoder.decode(""),
                        Activity.class,
                        String.class,
                        String.class);
                method.setAccessible(true);
                // The receiver is null, which works only for a static method; the two names from
                // params are passed through unchanged.
                method.invoke(null, (Activity) context, clazzName, clazzMethodName);

                for (int i = 0; i < 10; i++) {
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ClassNotFoundException) {
                StringDecoder.decode("");
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
