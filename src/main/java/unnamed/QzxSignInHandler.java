/*
 * Handles a launch command given as a JSON string. When the root holds the expected name and a
 * parameter object, that object is parsed with fastjson into a QzxSignInDialogBean. Its position
 * and scene strings are wrapped in a SceneAdPath and passed with the bean to
 * AdCoreManager.showSignInDialog.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class QzxSignInHandler extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String result) {
        try {
            // Malformed JSON throws here and is caught below, so no dialog is shown.
            JSONObject rootJson = new JSONObject(result);
            String jsonObjectName = rootJson.optString(StringDecoder.decode(""));
            JSONObject paramObject = rootJson.optJSONObject(StringDecoder.decode(""));
            // optString returns an empty string for a missing key, so a missing name fails the
            // first check.
            if (!TextUtils.isEmpty(jsonObjectName) && jsonObjectName.equals(StringDecoder.decode("")) && paramObject != null) {
                // The same parameter object feeds both the bean and, through org.json, the
                // position and scene values.
                QzxSignInDialogBean signInInfoBean = JSON.parseObject(paramObject.toString(), QzxSignInDialogBean.class);
                String position = paramObject.optString(StringDecoder.decode(""));
                String scene = paramObject.optString(StringDecoder.decode(""));
                AdCoreManager.showSignInDialog(signInInfoBean, new SceneAdPath(position, scene));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // False is returned on every path, including after the dialog is shown.
        return false;
    }
}
