/*
 * Extends the base card with a small gray text line added beneath the icon and title row. Each of
 * the four setters stores one field and rebuilds the line at once, so they can be called in any
 * order, before or after binding. The line stays GONE until at least one part is non-empty.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 信息流样式29：在默认样式下方显示下载类应用的版本、开发者、隐私协议与权限
 */
public class NativeAdStyle29 extends BaseNativeAdRender {

    private final TextView appInfoView;
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissions;

    public NativeAdStyle29(Context context, ViewGroup parent) {
        super(context, parent);
        appInfoView = new TextView(context);
        appInfoView.setTextColor(Color.GRAY);
        appInfoView.setTextSize(10);
        appInfoView.setPadding(dp(8), 0, dp(8), dp(4));
        appInfoView.setVisibility(View.GONE);
        // Added after the base constructor finished the card, so it is the last child and sits
        // below the info row.
        adContainer.addView(appInfoView);
    }

    public void setAdAppVersionName(String versionName) {
        this.versionName = versionName;
        updateAppInfo();
    }

    public void setAdAppAuthorName(String authorName) {
        this.authorName = authorName;
        updateAppInfo();
    }

    public void setAdAppPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
        updateAppInfo();
    }

    public void setAdAppPermissions(String permissions) {
        this.permissions = permissions;
        updateAppInfo();
    }

    /**
     * Joins the non-empty parts in a fixed order (version, author, privacy, permissions) with " |
     * ": a version of "1.2" and permissions of "camera", with the other two empty, give "1.2 |
     * camera". When every part is empty the text is empty and the view is GONE, taking no space.
     */
    private void updateAppInfo() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{versionName, authorName, privacyAgreement, permissions}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(" | ");
                }
                sb.append(part);
            }
        }
        appInfoView.setText(sb);
        appInfoView.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
