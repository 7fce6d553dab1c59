/*
 * Keeps one JSON object as a string in shared preferences and reads it back. saveObject writes the
 * object's text under one key, and loadObject parses it from that same key. Nothing in this class
 * caches the object.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoStore {

    /**
     * The preferences file is opened once per instance with the application context from
     * AdCoreManager.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));

    public void saveObject(JSONObject content) {
        prefs.putString(StringDecoder.decode(""), content.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public JSONObject loadObject() {
        String value = prefs.getString(StringDecoder.decode(""));
        JSONObject json;
        // TextUtils.isEmpty treats null and "" alike, so a store that was never written yields an
        // empty object rather than null.
        if (TextUtils.isEmpty(value)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
                // Callers must handle null here: stored text that does not parse ends up as null,
                // not as an empty object.
                json = null;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return json;
    }


}
