/*
 * Shows the privacy-agreement dialog and routes the user's answer to the agree and disagree
 * runnables given to showDialog. init chooses one of two text bindings by dialog style. Both build
 * their message through buildAgreementSpan, which joins the app name, an optional company name,
 * optional cached channel text from MMKV and two clickable links to the agreement and policy
 * pages. Agreeing dismisses the dialog without animation and goes through handleAgreementChannel,
 * which runs the agree callback at once or after one second, depending on the delay flag and the
 * channel list. Disagreeing opens a second confirmation dialog whose choices either agree the same
 * way or run the disagree callback and dismiss.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.MmkvUtils;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateService;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.CommerceApi;

/**
 * 用户协议弹窗
 */
public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set by showDialog. If show() is called directly it stays null, and every null check below
     * then skips the callback.
     */
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Binding for dialog style 0; unlike bindAgreementText it also fills tv_desc and passes a
     * different decoded colour to the links.
     */
    private void bindDefaultText() {
        TextView tvDesc = findViewById(R.id.tv_desc);

        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(""));

        TextView tvSpnnable = findViewById(R.id.tv_detail);
        tvSpnnable.setText(buildAgreementSpan(tvSpnnable, StringDecoder.decode("")));

        tvDesc.setText(StringDecoder.decode(""));
    }

    /**
     * Binding for every non-zero dialog style; tv_desc keeps whatever text the layout defines.
     */
    private void bindAgreementText() {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(""));

        TextView tvSpnnable = findViewById(R.id.tv_detail);
        tvSpnnable.setText(buildAgreementSpan(tvSpnnable, StringDecoder.decode("")));
    }

    /**
     * colorStart must be a string Color.parseColor accepts, because it is parsed each time a link
     * is drawn. A bad value throws IllegalArgumentException at draw time, not here.
     */
    private CharSequence buildAgreementSpan(TextView tv, String colorStart) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // Reads cached channel privacy text from MMKV, defaulting to null when the key is absent;
        // that section is then skipped below.
        String content = MmkvUtils.getMmkv(StringDecoder.decode(""))
                .decodeString(StringDecoder.decode(""), null);
        SpannableStringBuilder spnnableBuilder = SpanUtils.with(null)
                .append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
                .create();

        // 开发商信息
        if (!TextUtils.isEmpty(AdCoreManager.getSceneParams().getCompanyName())) {
            // Formatted with the app name and then the company name as arguments; the whole
            // sentence is skipped when the company name is null or empty.
            spnnableBuilder.append(String.format(StringDecoder.decode(""), appName, AdCoreManager.getSceneParams().getCompanyName()));
        }

        // 缓存的渠道隐私信息
        if (!TextUtils.isEmpty(content)) {
            // The newline after the cached text starts the link sentence on its own line.
            spnnableBuilder.append(content)
                    .append("\n");
        }

        // 点击跳转的超链接
        spnnableBuilder.append(StringDecoder.decode(""));

        // Each link is built by its own SpanUtils bound to tv and appended into the outer builder.
        // The two links differ only in the tracker button id (1 for agreement, 2 for policy) and
        // in which page they launch.
        spnnableBuilder.append(SpanUtils.with(tv).append(StringDecoder.decode(""))
                        .setClickSpan(new ClickableSpan() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Reports dialog 1, button 1 before opening the user agreement
                                // page through the support service.
                                AgreementTracker.reportPolicyClick(1, 1);
                                ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // Sets the link colour after the default link styling so it
                                // overrides that colour.
                                ds.setColor(Color.parseColor(colorStart));
                            }
                        }).create()

                ).append(StringDecoder.decode(""))
                .append(
                        SpanUtils.with(tv)
                                .append(StringDecoder.decode(""))
                                .setClickSpan(new ClickableSpan() {
                                    @SensorsDataInstrumented
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        AgreementTracker.reportPolicyClick(1, 2);
                                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(Color.parseColor(colorStart));
                                    }
                                }).create()
                ).append(StringDecoder.decode(""));
        spnnableBuilder.append(StringDecoder.decode(""));


        return spnnableBuilder;
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 selects the default layout and any other value selects the green one. init tests
        // the same value to pick its text binding, so the views it looks up by id belong to the
        // layout chosen here.
        if (DeviceActivateService.getInstance().getDialogStyle() == 0) {
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Not cancelable, so neither the back key nor a touch outside closes it without a choice.
        setCancelable(false);
        if (DeviceActivateService.getInstance().getDialogStyle() == 0) {
            bindDefaultText();
        } else {
            bindAgreementText();
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AgreementTracker.reportDialogClick(1, 1);
                CommerceApi.getInstance().sendReport(StringDecoder.decode(""), StringDecoder.decode(""),
                        DeviceActivateService.getInstance().getActivityChannel());

                // Dismissal comes before the callback, so the callback runs with this dialog
                // already closed; handleAgreementChannel may still delay it by a second.
                dismissNoAnimation();
                handleAgreementChannel();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Disagree does not dismiss this dialog. It stays under the confirmation dialog
                // until one of that dialog's runnables closes it: the first repeats the agree
                // path, the second runs the refusal path.
                AgreementTracker.reportDialogClick(1, 2);
                CommerceApi.getInstance().sendReport(StringDecoder.decode(""), StringDecoder.decode(""),
                        DeviceActivateService.getInstance().getActivityChannel());


                // 开启第二个弹窗
                new PrivacyAgreementAgainDialog(v.getContext(), 2)
                        .showWithCallbacks(new Runnable() {
                            @Override
                            public void run() {
                                // Same closing sequence as the agree button: dismiss without
                                // animation, then route through handleAgreementChannel.
                                CommerceApi.getInstance().sendReport(StringDecoder.decode(""), StringDecoder.decode(""),
                                        DeviceActivateService.getInstance().getActivityChannel());
                                dismissNoAnimation();
                                handleAgreementChannel();
                            }
                        }, new Runnable() {

                            @Override
                            public void run() {
                                CommerceApi.getInstance().sendReport(StringDecoder.decode(""), StringDecoder.decode(""),
                                        DeviceActivateService.getInstance().getActivityChannel());
                                // Here disagreeCallback runs before dismiss(), whereas the agree
                                // path dismisses first.
                                if (disagreeCallback != null) {
                                    disagreeCallback.run();
                                }
                                dismiss();
                            }
                        });

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 弹窗同意回调之前, 需要检查渠道是否需要延迟回调
     */
    private void handleAgreementChannel() {
        // The global delay flag takes precedence; when it is set, the channel list is never
        // consulted.
        if (PrivacyCallbackConfig.isDelayCallback()) {
            scheduleAgreeCallback();
            return;
        }

        // A linear scan for an exact equals match. A null list or no match means no delay.
        // Example: with list [a, b], channel b schedules the delayed callback, while channel c
        // runs agreeCallback immediately.
        List<String> delayPrivacyChannels = AdCoreManager.getSceneParams().getPrivacyDelayCallbackChannels();
        String channel = AdCoreManager.getChannel();
        boolean hasLoginDelayChannels = false;
        if (delayPrivacyChannels != null) {
            for (String delayPrivacyChannel : delayPrivacyChannels) {
                if (delayPrivacyChannel.equals(channel)) {
                    hasLoginDelayChannels = true;
                    break;
                }
            }
        }

        if (hasLoginDelayChannels) {
            // 这些渠道需要延迟一秒
            scheduleAgreeCallback();
        } else {
            // 其他渠道直接回调
            if (agreeCallback != null) {
                agreeCallback.run();
            }
        }
    }

    /**
     * 延迟一秒回调
     */
    private void scheduleAgreeCallback() {
        // Posts to the UI thread after 1000 ms. The field is read when the task runs, not when it
        // is scheduled.
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }
        }, 1000);
    }

    /**
     * Stores both runnables before show() so they are in place before any button can be pressed.
     * It then reports the display as dialog 1 and sends a show report with a null second argument.
     */
    public void showDialog(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;

        show();
        AgreementTracker.reportDialogShow(1);
        CommerceApi.getInstance().sendReport(StringDecoder.decode(""), null,
                DeviceActivateService.getInstance().getActivityChannel());
    }
}
