// Stand-in for the ByteDance/Pangle ad SDK's TTDrawFeedAd (com.bytedance.sdk.openadsdk), which can't be had:
// a loaded draw (full-screen video feed) ad. The stand-in never fills, so no instance is ever handed out.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTDrawFeedAd extends TTFeedAd {

    void setActivityForDownloadApp(Activity activity);

    void setCanInterruptVideoPlay(boolean canInterrupt);
}
