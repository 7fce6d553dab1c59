package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.zensaza.traffic.fragment.TrafficMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void launcherHandsOnToTheMainActivity() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void mainActivityShowsNoTabsWithoutServerOrCache() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildCount());
    }

    // MineFrag 经 ARouter 的路由表（App 启动时注册）找到流量的“我的”页
    @Test
    public void mineTabHostsTheTrafficMinePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabBean mine = new MainTabBean();
        mine.setType(1);
        mine.setId(3);
        main.showTabs(new ArrayList<>(List.of(mine)), true);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getChildFragmentManager()
                .findFragmentById(R.id.mine_frag_container) instanceof TrafficMineFragment);
    }

    private static MainTabBean tab(int type, int id, int index, String title) {
        MainTabBean tab = new MainTabBean();
        tab.setType(type);
        tab.setId(id);
        tab.setIndex(index);
        tab.setTitle(title);
        return tab;
    }

    // a tab with no page (type 1, id 77) is left out, and each title sits over its own page
    @Test
    public void tabTitlesSitOverTheirOwnPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTabs(new ArrayList<>(List.of(tab(2, 0, 0, "H5"), tab(1, 77, 1, "Unknown"), tab(1, 3, 2, "Mine"))), true);
        LinearLayout bar = main.findViewById(R.id.main_tab_bar);
        assertEquals(2, bar.getChildCount());
        assertEquals("H5", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("Mine", ((TextView) bar.getChildAt(1)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_0") instanceof NewFakeFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_1") instanceof MineFrag);
    }
}
