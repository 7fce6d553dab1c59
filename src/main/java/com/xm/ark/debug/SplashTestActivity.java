/*
 * Test screen that loads and shows one ad for a scene ad ID passed in through the intent, and
 * displays the AdWorker's log. launch puts the ID into an extra that onCreate reads back with the
 * same key. onCreate builds an AdWorker that draws into the layout's frame and then starts
 * loading. The listener shows the ad once it has loaded, copies the log onto the screen on load or
 * failure, and closes the screen when the ad is closed.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class SplashTestActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and cleared in onDestroy; the listener checks it for null, so a
     * callback that runs after onDestroy has cleared it does nothing.
     */
    private AdWorker adWorker;
    private TextView debugMessageView;

    /**
     * The extra key is the same decoded string onCreate reads. No FLAG_ACTIVITY_NEW_TASK is set,
     * so ctx is expected to be an Activity.
     */
    public static void launch(Context ctx, String sceneAdId) {
        Intent intent = new Intent(ctx, SplashTestActivity.class);
        intent.putExtra(StringDecoder.decode(""), sceneAdId);
        ctx.startActivity(intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        final FrameLayout container = findViewById(R.id.fl_ad_container);
        debugMessageView = findViewById(R.id.debug_message);
        TextView testAdNumView = findViewById(R.id.test_ad_num);
        // The value is null if the screen was started without the extra, and the label then ends
        // in "null".
        String sceneAdId = getIntent().getStringExtra(StringDecoder.decode(""));
        testAdNumView.setText(StringDecoder.decode("")+sceneAdId);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The frame from the layout is given as the banner container, so the ad is drawn inside
        // this screen.
        adWorkerParams.setBannerContainer(container);
        SceneAdRequest adRequest = new SceneAdRequest(sceneAdId);
        adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // The ad is shown first and the log is copied afterwards, so the text includes
                    // whatever showAd recorded.
                    adWorker.showAd(SplashTestActivity.this);
                    debugMessageView.setText(adWorker.getLog());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
                if (adWorker != null) {
                    debugMessageView.setText(adWorker.getLog());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the test screen.
                finish();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        // adWorker is assigned before loading starts, so the listener's null checks pass for this
        // load's callbacks.
        adWorker.restartLoad();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.load();
            // Clearing the field makes any later listener callback skip its work.
            adWorker = null;
        }
        for (int i = 0;i < 10;i++);
    }
}
