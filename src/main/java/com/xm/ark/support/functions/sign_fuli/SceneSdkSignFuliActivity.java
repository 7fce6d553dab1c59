/*
 * Hosts a fresh sign fragment in its container and forwards the optional start-from extra and a
 * new ad path to it. The fragment gets first claim on back presses.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.os.Bundle;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;

/**
 * 签到福利页：承载 {@link SceneSdkSignFragment}
 */
public class SceneSdkSignFuliActivity extends BaseActivity {

    private SceneSdkSignFragment signFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_fuli_activity);
        signFragment = SceneSdkSignFragment.newInstance();
        String startFrom = getIntent().getStringExtra(SceneSdkSignFragment.KEY_START_FROM);
        // The extra is forwarded only when present, so otherwise the fragment keeps its own
        // default.
        if (startFrom != null) {
            signFragment.setStartFrom(startFrom);
        }
        signFragment.setAdPath(new SceneAdPath());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sign_fuli_container, signFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // A true return means the fragment handled back, and the activity stays open.
        if (signFragment != null && signFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
