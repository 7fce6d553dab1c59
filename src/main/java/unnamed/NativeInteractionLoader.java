/*
 * Reuses the TouTiaoFeedAd loading path unchanged and replaces only the display step, so a loaded
 * ad is shown through renderNativeInteraction with the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeInteractionLoader extends TouTiaoFeedAd {
    public NativeInteractionLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionItem, adListener, adWorkerParams, str);
    }

    /**
     * super.doShow is not called, so none of the parent's show logic runs here.
     */
    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
