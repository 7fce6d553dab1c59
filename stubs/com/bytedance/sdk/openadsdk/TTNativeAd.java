// Stand-in for the ByteDance/Pangle ad SDK's TTNativeAd (com.bytedance.sdk.openadsdk), which can't be had:
// a loaded native ad. The stand-in never fills, so no instance is ever handed out.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface TTNativeAd {

    Map<String, Object> getMediaExtraInfo();

    void destroy();

    String getTitle();

    String getDescription();

    TTImage getIcon();

    List<TTImage> getImageList();

    String getSource();

    int getInteractionType();

    String getButtonText();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
