/*
 * Shows three web-page fragments behind an operator tab bar, one visible at a time. onCreate
 * builds all three FiveGFragment instances with their URLs and shows the first; each tab change
 * maps the tab index to a fragment and passes it to showFragment. showFragment hides the current
 * fragment and either shows the new one or adds it to the container, so a fragment added once
 * stays attached and is only hidden afterwards.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.view.OperatorTablayout;
import com.obraren.step_obraren.StringDecoder;

public class CoverageMapActivity extends AppCompatActivity {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CoverageMapActivity.class);
        context.startActivity(intent);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    FiveGFragment firstFragment;
    FiveGFragment secondFragment;
    FiveGFragment thirdFragment;

    /**
     * Tracks the visible fragment so the next switch knows which one to hide; null only before the
     * first showFragment.
     */
    private Fragment currentFragment = null;

    /**
     * Hiding and showing in a single transaction swaps pages without removing them, so each page
     * keeps its loaded state; choosing the visible tab again hides and reshows the same fragment.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.webview_container, fragment);
        }
        currentFragment = fragment;
        // commit is asynchronous, but currentFragment is already updated, so a quick second switch
        // still hides the right fragment.
        ft.commit();
    }

    /**
     * Index 0 and 1 map to the first two pages; every other value, such as 2 or 5, falls to the
     * third.
     */
    private void selectTab(int tabIndex) {
        Fragment fragment = null;
        switch (tabIndex) {
            case 0:
                fragment = firstFragment;
                break;
            case 1:
                fragment = secondFragment;
                break;
            default:
                fragment = thirdFragment;
                break;
        }
        showFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 三个页面在下面重新创建，不让系统恢复旧页面
        super.onCreate(null);
        setContentView(R.layout.activity_coverage_map);
        StatusBarUtils.setTranslucentStatusBar(this, false);
        findViewById(R.id.back_btn_flow).setOnClickListener(this::onBackClick);
        firstFragment = new FiveGFragment();
        secondFragment = new FiveGFragment();
        thirdFragment = new FiveGFragment();
        // URLs are set before any fragment is added, so each page has its address when it is first
        // attached.
        firstFragment.setUrl(StringDecoder.decode(""));
        secondFragment.setUrl(StringDecoder.decode(""));
        thirdFragment.setUrl(StringDecoder.decode(""));
        showFragment(firstFragment);

        OperatorTablayout tablayout = findViewById(R.id.operator_tab);
        tablayout.setOnTabChangeListener(tabId -> {
            selectTab(tabId);
        });
    }

}
