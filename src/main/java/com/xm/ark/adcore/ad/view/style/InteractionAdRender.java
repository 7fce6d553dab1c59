/*
 * Builds a full-screen overlay: a semi-transparent black FrameLayout with a BaseNativeAdRender
 * card centered in it, plus a close button and a countdown label pinned to the top-end corner. Ad
 * binding is delegated wholly to the card. The class exposes the close button and the countdown
 * view but sets no click handling or countdown text itself.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 默认的自渲染插屏样式：半透明遮罩中间一张信息流卡片，右上角倒计时与关闭按钮
 */
public class InteractionAdRender implements IInteractionAdRender {

    private final FrameLayout root;
    private final BaseNativeAdRender card;
    private final TextView closeBtn;
    private final TextView countdownTv;

    public InteractionAdRender(Context context) {
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        // The card receives root as its parent argument, but it is attached only by the addView
        // below, using cardParams.
        card = new BaseNativeAdRender(context, root);
        // Each side gets a 32dp margin, so with MATCH_PARENT width the card is the root's width
        // minus 64dp.
        int margin = card.dp(32);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.leftMargin = margin;
        cardParams.rightMargin = margin;
        root.addView(card.getAdContainer(), cardParams);

        closeBtn = new TextView(context);
        closeBtn.setText("×");
        closeBtn.setTextSize(22);
        closeBtn.setTextColor(Color.WHITE);
        closeBtn.setGravity(Gravity.CENTER);
        // The close button and the countdown use the same gravity and margins (24dp top, 16dp
        // right), so they share one corner; the countdown is added later and draws above the close
        // button when visible.
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(card.dp(40), card.dp(40), Gravity.TOP | Gravity.END);
        closeParams.topMargin = card.dp(24);
        closeParams.rightMargin = card.dp(16);
        root.addView(closeBtn, closeParams);

        countdownTv = new TextView(context);
        countdownTv.setTextColor(Color.WHITE);
        // Starts hidden, so only the close button shows until a caller makes the countdown
        // visible.
        countdownTv.setVisibility(View.GONE);
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                card.dp(40), Gravity.TOP | Gravity.END);
        countdownParams.topMargin = card.dp(24);
        countdownParams.rightMargin = card.dp(16);
        countdownTv.setGravity(Gravity.CENTER);
        root.addView(countdownTv, countdownParams);
    }

    @Override
    public ViewGroup getAdContainer() {
        return root;
    }

    @Override
    public View getCloseBtn() {
        return closeBtn;
    }

    @Override
    public TextView getCountdownTv() {
        return countdownTv;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        card.setNativeDate(nativeAd);
    }
}
