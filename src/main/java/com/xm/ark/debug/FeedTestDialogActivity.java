/*
 * Screen that loads one feed ad for a position id passed in the launch intent, renders it into a
 * container in its layout and shows the worker's log text for the result. start is the entry
 * point. onCreate reads the id back, builds the worker and starts loading. onDestroy clears the
 * worker so that late callbacks do nothing.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class FeedTestDialogActivity extends AppCompatActivity {
    private AdWorker adWorker;
    private TextView messageView;

    public static void start(Context context, String text) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        // onCreate reads the id back with the same decoded key, so the two keys must stay equal.
        intent.putExtra(StringDecoder.decode(""), text);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);

        messageView = (TextView) findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

        TextView adNumView = (TextView) findViewById(R.id.test_ad_num);
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(""));
        adNumView.setText(StringDecoder.decode("") + stringExtra);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_ad_container);
        //用来测试信息流组件
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is drawn into this container inside the dialog layout.
        adWorkerParams.setBannerContainer(frameLayout);
        adWorker = new AdWorker(this, new SceneAdRequest(stringExtra), adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                // Null once onDestroy has run, so a callback arriving after the screen closed does
                // nothing.
                if (adWorker != null) {
                    adWorker.showAd(FeedTestDialogActivity.this);
                    messageView.setText(adWorker.getLog());
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                if (adWorker != null) {
                    messageView.setText(adWorker.getLog());
                }
            }
        });
        // The two tracking calls bracket the load request in this order.
        adWorker.trackMPrepare();
        adWorker.restartLoad();
        adWorker.trackMGet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adWorker != null) {
            adWorker.load();
            // Clearing the field makes the listener's null checks skip any late callbacks.
            adWorker = null;
        }
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        finish();
        // Reports the click to the analytics tracker after finish is requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
