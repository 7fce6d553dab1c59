/*
 * A second privacy dialog whose layout, text and refuse behaviour depend on
 * DeviceActivateService's privacy style and on the dialogType it is given. setDescText or
 * setDetailText builds a paragraph with two clickable links. One opens the agreement page and the
 * other the policy page through ISupportService, reporting codes 1 and 2 to AgreementTracker.
 * showWithCallbacks stores the agree and refuse callbacks and reports the show. The agree,
 * disagree and close buttons then report codes 1, 2 and 3 under the same dialogType. Refusing
 * either just dismisses the dialog, for type 2 with a non-empty privacy category, or else finishes
 * every activity.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateService;
import com.obraren.step_obraren.StringDecoder;

public class PrivacyAgreementAgainDialog extends AnimationDialog {
    /**
     * dialogType tags every AgreementTracker report and decides what refusing does. The callbacks
     * may be null and are checked before each run.
     */
    private Runnable agreeCallback;
    private int dialogType;
    private Runnable refuseCallback;

    /**
     * The int is stored as dialogType. BackPrivacyAgreementAuthorizeDialog passes 6.
     */
    public PrivacyAgreementAgainDialog(@NonNull Context context, int i) {
        super(context);
        this.dialogType = i;
    }

    /**
     * Used when the privacy style is not 0. It fills tv_detail with five segments in order:
     * leading text, the agreement link, joining text, the policy link and trailing text.
     */
    private void setDetailText() {
        TextView textView = findViewById(R.id.tv_detail);
        // The first segment needs no view. The link segments are built with textView so SpanUtils
        // can make that view respond to span clicks.
        SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("")).create();
        builder.append(SpanUtils.with(textView)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        // Code 1 marks the agreement link. The page opens from the dialog's
                        // context, and the dialog stays open.
                        AgreementTracker.reportPolicyClick(dialogType, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        // The default span drawing is kept first, then the text colour is
                        // replaced. Color.parseColor throws IllegalArgumentException if the
                        // decoded string is not a valid colour.
                        super.updateDrawState(textPaint);
                        textPaint.setColor(Color.parseColor(StringDecoder.decode("")));
                        for (int i = 0; i < 10; i++) {

                        }
                    }
                })
                .create())
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(textView)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        // Code 2 marks the policy link.
                        AgreementTracker.reportPolicyClick(dialogType, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        for (int i = 0; i < 10; i++) {

                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setColor(Color.parseColor(StringDecoder.decode("")));
                        long l = (long) Build.VERSION.SDK_INT;
                        if (System.currentTimeMillis() < l) {
                            System.out.println("i am a java");
                        }
                    }
                })
                .create())
                .append(StringDecoder.decode(""));
        textView.setText(builder);
    }

    /**
     * Used when the privacy style is 0. It builds the same five segments as setDetailText, with
     * the same reporting, but writes them into tv_desc.
     */
    private void setDescText() {
        TextView textView = findViewById(R.id.tv_desc);
        SpannableStringBuilder builder = SpanUtils.with(null).append(StringDecoder.decode("")).create();
        builder.append(SpanUtils.with(textView)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        AgreementTracker.reportPolicyClick(dialogType, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setColor(Color.parseColor(StringDecoder.decode("")));
                        long l = 67108864L;
                        if (l > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .create())
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(textView)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        AgreementTracker.reportPolicyClick(dialogType, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setColor(Color.parseColor(StringDecoder.decode("")));

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .create())
                .append(StringDecoder.decode(""));
        textView.setText(builder);
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 selects the again layout and any other value selects the green layout. init
        // checks the same value to choose tv_desc or tv_detail, so each layout must contain the
        // view its branch fills.
        if (DeviceActivateService.getInstance().getPrivacyStyle() == 0) {
            int dialog_privacy_agreement_again_layout = R.layout.dialog_privacy_agreement_again_layout;
            long l = 67108864L;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return dialog_privacy_agreement_again_layout;
        }
        int dialog_privacy_agreement_v_change_green_layout = R.layout.dialog_privacy_agreement_v_change_green_layout;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return dialog_privacy_agreement_v_change_green_layout;
    }

    @Override
    protected void init() {
        // The back key cannot close this dialog either. The only ways out are the three buttons.
        setCancelable(false);
        if (DeviceActivateService.getInstance().getPrivacyStyle() == 0) {
            setDescText();
        } else {
            setDetailText();
        }
        TextView textView = findViewById(R.id.disagree);
        // Type 2 with a non-empty privacy category gets a different disagree label. That matches
        // the refuse branch below, where the dialog only dismisses instead of finishing all
        // activities.
        if (this.dialogType == 2 && !TextUtils.isEmpty(AdCoreManager.getSceneParams().getPrivacyCategory())) {
            textView.setText(StringDecoder.decode(""));
        } else {
            textView.setText(StringDecoder.decode(""));
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AgreementTracker.reportDialogClick(dialogType, 1);
                // The dialog closes without animation before the agree callback runs.
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }


            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AgreementTracker.reportDialogClick(dialogType, 2);
                // The refuse callback runs first, while this dialog and the activities are still
                // open.
                if (refuseCallback != null) {
                    refuseCallback.run();
                }
                // For example, dialogType 6 never equals 2, so refusing from that dialog always
                // ends in finishAllActivities, whatever the category is.
                if (dialogType == 2 && !TextUtils.isEmpty(AdCoreManager.getSceneParams().getPrivacyCategory())) {
                    dismiss();
                } else {
                    ActivityUtils.finishAllActivities();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Code 3 marks the close icon. It dismisses the dialog without running either
                // callback.
                AgreementTracker.reportDialogClick(dialogType, 3);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    public void showWithCallbacks(Runnable runnable, Runnable runnable2) {
        // Either callback may be null. The click handlers check them before running.
        this.agreeCallback = runnable;
        this.refuseCallback = runnable2;
        show();
        // The show is reported under this dialog's own type after show() has been called.
        AgreementTracker.reportDialogShow(this.dialogType);
        long l = 67108864L;
        if (l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
