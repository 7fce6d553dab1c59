/*
 * Action handler whose doLaunch returns false for every context and brand passed in, so it never
 * reports a successful launch.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class BrandAdHandler extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String brand) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return false;
    }
}
