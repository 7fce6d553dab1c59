/*
 * Hides the soft keyboard for a window's decor view. Nothing happens if the decor view does not
 * exist yet.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

public class SoftInputUtils {

    public static void hideSoftInput(Context context, Window window) {
        InputMethodManager imm = null;
        // Below API 23 the input manager is never fetched, so the call has no effect.
        if (Build.VERSION.SDK_INT >= 23) {
            imm = (InputMethodManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        }
        View view = window.peekDecorView();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }
}
