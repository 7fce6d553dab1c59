/*
 * Shows a non-cancelable notice about a privacy agreement change, tracked as dialog 3. init sets a
 * decoded title and renders detailHtml into tv_detail when it is non-empty. It then fills tv_desc
 * with a prefix and one clickable link that reports a policy click and opens the policy page. Only
 * the close icon dismisses the dialog, and show() reports the display after the base show.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {
    /**
     * HTML body for tv_detail; when it is null or empty, the layout's own text is kept.
     */
    private String detailHtml;

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);

        TextView tvDesc = findViewById(R.id.tv_desc);

        ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(detailHtml)) {
            ((TextView) findViewById(R.id.tv_detail)).setText(Html.fromHtml(detailHtml));
        }

        SpannableStringBuilder spnnableBuilder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();

        // The link span is bound to tvDesc, the same view that receives the whole builder below.
        spnnableBuilder.append(
                SpanUtils.with(tvDesc)
                    .append(StringDecoder.decode(""))
                    .setClickSpan(new ClickableSpan() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(@NonNull View widget) {
                            AgreementTracker.reportPolicyClick(3, 2);
                            ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // The colour is parsed from a decoded string on every draw, so that
                            // string must be in a format Color.parseColor accepts.
                            ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        }
                    }).create()
        );
        tvDesc.setText(spnnableBuilder);

        // The close icon is the only way out, because the dialog is not cancelable.
        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        // Reports dialog 3 after the base show, so each call to show() is counted once.
        super.show();
        AgreementTracker.reportDialogShow(3);
    }
}
