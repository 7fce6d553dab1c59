/*
 * Upgrade dialog that reads isNeedForceUpdate from the UpgradeBean once in onCreate and shapes its
 * buttons by it, reporting each click to an optional Listener. Confirm and skip dismiss before
 * calling back, and install dismisses only when the upgrade isn't forced. When forced, the back
 * key can't cancel the dialog and the skip button is hidden.
 */
package com.obraren.tool.forceupgrade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;

/**
 * 升级弹窗：立即更新、立即安装、以后再说；强制升级时不能跳过也不能取消
 */
public class CheckUpgradeDialog extends Dialog {

    private final UpgradeBean upgradeBean;
    /**
     * May stay null; each click handler checks it before calling.
     */
    private Listener listener;

    public interface Listener {

        /**
         * 同意更新
         */
        void onConfirm();

        /**
         * 暂不更新
         */
        void onSkip();

        /**
         * 安装已下载的新包
         */
        void onInstall();
    }

    public CheckUpgradeDialog(Activity activity, UpgradeBean upgradeBean) {
        super(activity);
        this.upgradeBean = upgradeBean;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_upgrade);
        final boolean force = upgradeBean.getIsNeedForceUpdate();
        setCancelable(!force);
        // A touch outside never closes the dialog, even when the upgrade isn't forced.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.btn_upgrade_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.btn_upgrade_install).setOnClickListener(v -> {
            // When forced, the dialog stays shown after install is clicked, so the button can be
            // pressed again.
            if (!force) {
                dismiss();
            }
            if (listener != null) {
                listener.onInstall();
            }
        });
        View skip = findViewById(R.id.btn_upgrade_skip);
        skip.setVisibility(force ? View.GONE : View.VISIBLE);
        skip.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSkip();
            }
        });
    }
}
