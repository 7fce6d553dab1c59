/*
 * Network controller that reports a function name built by decoding a string constant, and
 * declares a request hook taking an integer, four strings and Volley success and error listeners
 * for JSON replies.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AdNetController extends BaseNetController {
    private final String funName = StringDecoder.decode("");

    /**
     * Each call decodes the string again rather than returning the funName field set at
     * construction.
     */
    @Override // com.xm.ark.base.net.BaseNetController
    protected String getFunName() {
        String str = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }

    protected AdNetController(Context context) {
        super(context);
    }

    protected void sendRequest(int i, String str, String str2, String str3, String str4, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }
}
