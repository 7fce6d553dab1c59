/*
 * Non-cancelable dialog on a transparent window. show(bean) fills the tip, the coin and the
 * content visibility from a non-null bean before displaying, while plain show() fills nothing.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 看广告前的过渡弹窗：显示提示与可得金币
 */
public class WatchAdDelegateDialog extends Dialog {

    public WatchAdDelegateDialog(Context context) {
        super(context);
        setContentView(R.layout.sceneadsdk_watch_ad_delegate_dialog);
        // Back presses and outside taps do not dismiss it; the owner must dismiss it.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(VideoAdTransitionBean bean) {
        View content = findViewById(R.id.sceneadsdk_watch_ad_content);
        // INVISIBLE rather than GONE keeps the content's space, so the dialog does not change
        // size.
        content.setVisibility(bean.isShowDialogContent() ? View.VISIBLE : View.INVISIBLE);
        TextView tips = findViewById(R.id.sceneadsdk_watch_ad_tips);
        tips.setText(TextUtils.isEmpty(bean.getTips()) ? "" : bean.getTips());
        TextView coin = findViewById(R.id.sceneadsdk_watch_ad_coin);
        coin.setText(String.valueOf(bean.getCoin()));
        show();
    }
}
