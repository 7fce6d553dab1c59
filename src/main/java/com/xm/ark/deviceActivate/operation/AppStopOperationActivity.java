/*
 * Shows a blocking notice that the app has stopped operating, putting a title and an HTML body
 * read from shared preferences into a text view and a WebView. The static start method opens it
 * from any context. Back presses are ignored, so the exit button, which finishes every activity,
 * is the way out offered. On destroy it clears the shown flag held by ActivateOperationManager.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.StringDecoder;

/**
 * 终止运营公示页面
 */
public class AppStopOperationActivity extends BaseActivity {

    private String title;
    private String detailHtml;

    /**
     * Callers may pass a non-Activity context and may call from a background thread, so the launch
     * is posted to the UI thread.
     */
    public static void start(Context context) {
        ThreadUtils.runInUIThread(() -> {
            Intent intent = new Intent(context, AppStopOperationActivity.class);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            {
                String BRAND = Build.BRAND;
                if (BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        });
        {
            String BRAND = Build.BRAND;
            if (BRAND.equals("noah")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    }

    /**
     * Does not call super, so pressing back leaves the notice on screen instead of finishing it.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);

        findViewById(R.id.operation_exit_app).setOnClickListener(view -> {
            // Closes every activity on the ActivityUtils stack, including this one, which ends the
            // visible app.
            ActivityUtils.finishAllActivities();
            // Reports the click to the analytics helper after the activities are told to finish.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            {
                long JELLY_BEAN = 67108864L;
                long Bette = System.currentTimeMillis();
                if (JELLY_BEAN > Bette) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Preferences are opened with the application context from AdCoreManager, so the same
        // stored values are read whichever context started this screen.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        title = sharePrefenceUtils.getString(StringDecoder.decode(""));
        detailHtml = sharePrefenceUtils.getString(StringDecoder.decode(""));
        FakeBoldTextView operation_title = findViewById(R.id.operation_title);
        operation_title.setText(title);
        WebView operation_detail = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // With a null base URL the WebView treats the page as about:blank, so relative links and
        // resources in the HTML have no origin to resolve against.
        operation_detail.loadDataWithBaseURL(null, detailHtml, mimeType, encoding, null);
        {
            // Hands the same view and arguments to the analytics helper as the direct load above.
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(operation_detail, null, detailHtml, mimeType, encoding, null);
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the shown flag before the activity is torn down, so the manager no longer records
        // the notice as on screen.
        ActivateOperationManager.getInstance().setOperationShown(false);
        super.onDestroy();
        {
            int i = 12;
            while (Math.floorDiv(i, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
