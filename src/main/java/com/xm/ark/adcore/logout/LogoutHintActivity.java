/*
 * Shows a full-screen logout notice with a pending panel, a cancel-confirm panel and a finished
 * panel. Which of the pending and finished panels appears is chosen in initView from a boolean and
 * a timestamp stored in shared preferences. startLogoutHint is the entry point: on the UI thread
 * it calls markLogoutPending, runs the configured IBeforeLogoutHint hook, then starts this
 * activity. The click handlers switch the panel fields between visible and invisible. The exit
 * buttons end the whole app's activities, while the confirm button goes through requestLogout,
 * which closes only this screen once the config request succeeds.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.ConfigManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateService;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.DateFormatter;

public class LogoutHintActivity extends BaseActivity {
    /**
     * Panel for the pending state; it is hidden while the cancel-confirm panel is shown and
     * restored when that panel is dismissed.
     */
    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;

    /**
     * Can be called from any thread, because the work is posted to the UI thread.
     */
    public static void startLogoutHint(final Context context) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                markLogoutPending(context);
                try {
                    // newInstance needs an accessible no-argument constructor; a null class or a
                    // failing hook is caught below, so the activity still starts.
                    Class<? extends IBeforeLogoutHint> clz = AdCoreManager.getSceneParams().getBeforeLogoutHint();
                    IBeforeLogoutHint beforeLogoutHint = clz.newInstance();
                    beforeLogoutHint.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
                Intent intent = new Intent(context, LogoutHintActivity.class);
                // NEW_TASK lets the activity be started from a Context that is not an Activity,
                // such as the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * With back ignored, the buttons are the only way to leave this screen.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        initView();
    }

    private void initView() {
        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView loggingOutTitle = (TextView) findViewById(R.id.tv_logouting_title);
        TextView loggedOutTitle = (TextView) findViewById(R.id.tv_logouted_title);

        // The InfoClear style swaps in its own titles and cancel description; other styles keep
        // the layout's text.
        if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            loggingOutTitle.setText(StringDecoder.decode(""));
            loggedOutTitle.setText(StringDecoder.decode(""));

            TextView loggingOutDesc = (TextView) findViewById(R.id.tv_cancel_desc);
            loggingOutDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(loggingOutDesc);
        }


        TextViewUtils.setTextMedium(loggingOutTitle);
        TextViewUtils.setTextMedium(loggedOutTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));
        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> onLoggingOutExitClick(v));
        TextView cancelLogoutBt = ((TextView) findViewById(R.id.btn_logouting_cancel));

        // The cancel button is relabelled only for InfoClear, matching the title changes above.
        if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            cancelLogoutBt.setText(StringDecoder.decode(""));
        }

        cancelLogoutBt.setOnClickListener(v -> showCancelConfirm(v));
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> onCancelDismissClick(v));
        findViewById(R.id.btn_cancel_ok).setOnClickListener(v -> onConfirmLogoutClick(v));
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> onLoggedOutExitClick(v));

        // The timestamp is read in both branches and formatted with a decoded pattern into the
        // description text.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        boolean logoutPending = sp.getBoolean(StringDecoder.decode(""), false);
        long time = sp.getLong(StringDecoder.decode(""));
        // The pending branch ends the text with two lines joined by "\n". The finished branch ends
        // it with one piece. Each piece depends on the UI style.
        if (logoutPending) {
            loggingOutView.setVisibility(View.VISIBLE);
            String content = StringDecoder.decode("");
            StringBuffer buffer = new StringBuffer();
            buffer.append(content);

            String timeStr = DateFormatter.format(time, StringDecoder.decode(""));
            buffer.append(timeStr);
            if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecoder.decode(""));
                buffer.append("\n");
                buffer.append(StringDecoder.decode(""));
            } else {
                buffer.append(StringDecoder.decode(""));
                buffer.append("\n");
                buffer.append(StringDecoder.decode(""));
            }

            TextView loggingContent = ((TextView) findViewById(R.id.tv_logouting_desc));
            loggingContent.setText(buffer);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            String content = StringDecoder.decode("");
            StringBuffer buffer = new StringBuffer();
            buffer.append(content);

            String timeStr = DateFormatter.format(time, StringDecoder.decode(""));
            buffer.append(timeStr);
            if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecoder.decode(""));
            } else {
                buffer.append(StringDecoder.decode(""));
            }

            TextView loggedContent = ((TextView) findViewById(R.id.tv_logouted_desc));
            loggedContent.setText(buffer);
        }
    }

    /**
     * Only turns on personal ads through AdCoreManager; the context argument is not read.
     */
    public static void markLogoutPending(Context context) {
        AdCoreManager.setPersonalAdsEnabled(true);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the pending panel keeps its space in the layout while
     * the confirm panel shows.
     */
    @SensorsDataInstrumented
    private void showCancelConfirm(View v) {
        loggingOutView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoggedOutExitClick(View v) {
        finishLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Resets the operation-shown flag and dispatches deferred work with false before finishing
     * every activity through ActivityUtils.
     */
    private void finishLogout() {
        ActivateOperationManager.getInstance().setOperationShown(false);
        ActivateOperationManager.getInstance().dispatchDeferred(false);
        ActivityUtils.finishAllActivities();
    }

    /**
     * Updates the activation state before asking ConfigManager for config. On success it clears
     * the cancel state with a zero time, closes only this activity and dispatches deferred work
     * with true. On a Volley error it shows a toast and stays open, so the user can tap again.
     */
    private void requestLogout() {
        DeviceActivateService.getInstance().updateState(false, false);
        ConfigManager.getInstance(this).requestConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ActivateOperationManager.getInstance().updateCancelState(false, false, 0L);
                LogoutHintActivity.this.finish();
                ActivateOperationManager.getInstance().setOperationShown(false);
                ActivateOperationManager.getInstance().dispatchDeferred(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LogoutHintActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
        });
    }

    @SensorsDataInstrumented
    private void onConfirmLogoutClick(View v) {
        requestLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoggingOutExitClick(View v) {
        finishLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Undoes showCancelConfirm by bringing back the pending panel and hiding the confirm panel.
     */
    @SensorsDataInstrumented
    private void onCancelDismissClick(View v) {
        loggingOutView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
