/*
 * Hosts one routed fragment. onCreate gets a fragment from FragmentRouter using a string extra of
 * the intent. If a boolean extra is set, it adds a flag to the fragment's arguments. It then swaps
 * the fragment in as the whole content view. Once that commit runs, the title bar's back button
 * calls RedPacketHelper with targetPath, sets the refresh flags of the speed test and safe detect
 * fragments, and then hands off to the usual back handling.
 */
package com.xm.wifi.activity;

import android.os.Bundle;
import android.view.View;

import com.xm.wifi.R;
import com.xm.wifi.safedetect.SafeDetectFragment;
import com.xm.wifi.speedtest.SpeedTestFragment;
import com.xm.wifi.view.BaseCustomTitleBar;
import com.obraren.step_obraren.StringDecoder;

import unnamed.RedPacketHelper;

public class ARouterShellActivity extends BaseTransparentActivity {

    /**
     * Static, so every instance shares it, and onBackClicked passes whatever value was assigned
     * last.
     */
    public static String targetPath = "";

    // 绑定标题栏
    private final Runnable titleBinder = () -> bindTitleBar();

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    private void bindTitleBar() {
        BaseCustomTitleBar titleBar = findViewById(R.id.base_title_bar);
        if (titleBar != null) {
            titleBar.setOnBackClickListener(v -> onBackClicked(v));
        }
    }

    private void onBackClicked(View view) {
        RedPacketHelper.launch(targetPath, StringDecoder.decode(""));

        SpeedTestFragment.shouldRefresh = true;
        SafeDetectFragment.shouldRefresh = true;

        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentFragment = FragmentRouter.navigate(getIntent().getStringExtra(StringDecoder.decode("")));

        if (contentFragment != null && getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            Bundle bundle = contentFragment.getArguments();
            // The existing arguments Bundle is reused when there is one, so arguments set earlier
            // survive the added flag.
            if (bundle == null) {
                bundle = new Bundle();
            }

            bundle.putBoolean(StringDecoder.decode(""), true);
            contentFragment.setArguments(bundle);
        }

        if (contentFragment != null) {
            // runOnCommit waits to look up the title bar until the fragment has been placed. If
            // the bar is still not found, bindTitleBar does nothing and back presses get no
            // listener.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, contentFragment)
                    .runOnCommit(titleBinder)
                    .commit();
        }
    }
}
