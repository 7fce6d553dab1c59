/*
 * Shows a privacy-consent dialog that cannot be cancelled. It has agree and disagree buttons, and
 * its shows and clicks are reported to AgreementTracker under dialog type 5. showWithCallbacks
 * stores the two callbacks before calling show(), and the listeners set in init read them when a
 * button is clicked. Agreeing does not close this dialog straight away. It opens a
 * PrivacyAgreementAgainDialog of type 6, and only when that one is accepted is this dialog
 * dismissed and the agree callback run. Disagreeing here, or refusing in the second dialog, runs
 * the disagree callback.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {
    /**
     * Both callbacks are set only by showWithCallbacks and may be null. Each one is checked before
     * it runs.
     */
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The activity is used as the dialog's context. The first runnable is the agree callback and
     * the second is the disagree callback.
     */
    public static void showPrivacyAgreementAuthorize(final Activity activity, Runnable runnable, Runnable runnable2) {
        new BackPrivacyAgreementAuthorizeDialog(activity).showWithCallbacks(runnable, runnable2);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected int getLayoutResource() {
        int dialog_back_privacy_agreement_authorize_layout = R.layout.dialog_back_privacy_agreement_authorize_layout;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        // The back key cannot close the dialog, so the user has to press one of its buttons.
        setCancelable(false);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Button code 1 means agree, reported under dialog type 5.
                AgreementTracker.reportDialogClick(5, 1);
                // The follow-up dialog gets type 6, so its own show and click reports are told
                // apart from this dialog's.
                new PrivacyAgreementAgainDialog(view.getContext(), 6).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // This dialog stays open under the second one until that one is accepted.
                        // It then closes without animation before the agree callback runs.
                        dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // This runs when the user refuses in the second dialog. Because type 6 is
                        // not 2, that dialog then calls finishAllActivities. This dialog is not
                        // dismissed here.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        long l = 67108864L;
                        if (l > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                long l = 67108864L;
                if (l > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Button code 2 means disagree.
                AgreementTracker.reportDialogClick(5, 2);
                // The dialog is dismissed before the callback, so the callback runs with the
                // dialog already closed.
                BackPrivacyAgreementAuthorizeDialog.this.dismissNoAnimation();
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    public void showWithCallbacks(Runnable runnable, Runnable runnable2) {
        // The click listeners read these fields when a button is pressed, so they are assigned
        // before show() makes the buttons reachable.
        this.agreeCallback = runnable;
        this.disagreeCallback = runnable2;
        show();
        // The show is reported under type 5 only after show() has been called.
        AgreementTracker.reportDialogShow(5);
        long l = 67108864L;
        if (l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
