/*
 * Turns a URI's query parameters into either an ARouter navigation or an ad-core launch. navigate
 * and routeUri copy every parameter into a Postcard for one fixed decoded route, and
 * addPermissionType may then attach a location permission type before navigating. openUrl and
 * launchWithParams instead pack chosen parameters into a fastjson object for
 * AdLauncher.launchFromJson. allowedKeys is filled once and is only read after that.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class RouterNavigator {

    /**
     * 命中这些取值时，跳转需要附带定位权限类型
     **/
    private static final Set<String> allowedKeys = new HashSet<>();
    static {
        allowedKeys.add(StringDecoder.decode(""));
        allowedKeys.add(StringDecoder.decode(""));
    }

    /**
     * Reads a string extra that is already in the postcard, so it must run after routeUri's
     * parameter loop. A missing or empty extra, or one not in allowedKeys, leaves the postcard
     * unchanged. It returns the same postcard it was given.
     */
    private static Postcard addPermissionType(Postcard postcard) {
        String permission = postcard.getExtras().getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(permission) && allowedKeys.contains(permission)) {
            postcard.withSerializable(StringDecoder.decode(""), WebPermissionType.LOCATION);
        }
        return postcard;
    }

    //跳转
    public static void navigate(Uri uri, NavigationCallback callback) {
        // A null context leaves the choice of context to ARouter.
        routeUri(uri, null, callback);
    }

    public static void openUrl(String url){
        launchWithParams(Uri.parse(url));
    }

    public static void routeUri(Uri uri, Context context, NavigationCallback callback) {
        Map<String, String> params = com.alibaba.android.arouter.utils.TextUtils.splitQueryParameters(uri);

        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""));
        if (params.size() > 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Values that match either decoded constant, ignoring case, are stored as
                // booleans: Boolean.parseBoolean gives true only for "true" in any case and false
                // for anything else. All other values stay strings under the same key.
                if (value.toLowerCase().equals(StringDecoder.decode("")) || value.toLowerCase().equals(StringDecoder.decode(""))) {
                    postcard.withBoolean(key, Boolean.parseBoolean(value));
                } else {
                    postcard.withString(key, value);
                }
            }
        }
        postcard = addPermissionType(postcard);

        postcard.navigation(context, callback);
    }

    public static void launchWithParams(Uri uri){
        Map<String, String> params = com.alibaba.android.arouter.utils.TextUtils.splitQueryParameters(uri);
        JSONObject businessParams = new JSONObject();

        String detailValue = params.get(StringDecoder.decode(""));
        String launchValue = params.get(StringDecoder.decode(""));

        String jsonValue = params.get(StringDecoder.decode(""));
        businessParams.put(StringDecoder.decode(""), launchValue);
        if (!TextUtils.isEmpty(jsonValue)) {
            // Parsed with fastjson so it nests as an object; malformed text throws here and the
            // launch below never happens.
            businessParams.put(StringDecoder.decode(""), JSON.parseObject(jsonValue));
        }

        // Launches on the current top activity whether or not the detail value is present.
        AdLauncher.launchFromJson(ActivityUtils.getTopActivity(), businessParams.toString());

        if (!TextUtils.isEmpty(detailValue)) {
            try {
                org.json.JSONObject sensorsDataParam = new org.json.JSONObject();
                sensorsDataParam.put(StringDecoder.decode(""), detailValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
