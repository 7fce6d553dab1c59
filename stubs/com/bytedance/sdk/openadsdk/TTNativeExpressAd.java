// Stand-in for the ByteDance/Pangle ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), which can't be had:
// a loaded template (express) ad. The stand-in never fills, so no instance is ever handed out.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface TTNativeExpressAd {

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void render();

    View getExpressAdView();

    Map<String, Object> getMediaExtraInfo();

    void destroy();
}
