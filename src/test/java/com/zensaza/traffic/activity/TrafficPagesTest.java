/*
 * Drives the traffic pages under Robolectric by clicking through them and reading what they store
 * and return. enter() finds the input dialog fragment tagged " " (a single space), types a value
 * and confirms it. list() drains the looper and returns the page's RecyclerView. Tests cover the
 * plan setting's result code and stored value, and app limits saved through Hawk, removed in the
 * control page and read back for an installed app with a literal label. They also cover the
 * nearby-speed list size and the coverage map's tabs before and after a recreation.
 */
package com.zensaza.traffic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.tool.utils.KvStore;
import com.orhanobut.hawk.Hawk;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrafficPagesTest {

    /**
     * Robolectric runs posted work only when the paused looper is idled, so each helper idles
     * first to let clicks, dialogs and adapter updates land.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enter(FragmentActivity page, String value) {
        idle();
        // findFragmentByTag returns null and requireView throws if no dialog is up, so a dialog
        // that never opened fails here.
        View dialog = page.getSupportFragmentManager().findFragmentByTag(" ").requireView();
        ((EditText) dialog.findViewById(R.id.et_traffic_num)).setText(value);
        // The text is set before confirming, so the dialog reads the new value.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    private static RecyclerView list(FragmentActivity page) {
        idle();
        return page.findViewById(R.id.recycler_view);
    }

    // CourseSettingActivity.java:114-117 把四个值写在同一个键 "" 下，最后写的平均值 0 留下
    @Test
    public void planSettingReturnsTheQuota() {
        CourseSettingActivity page = Robolectric.buildActivity(CourseSettingActivity.class).setup().get();
        // Opens the number dialog for the minimum speed, which enter fills with 20.
        page.findViewById(R.id.min_speed_layout).performClick();
        enter(page, "20");
        page.findViewById(R.id.confirm_button).performClick();
        assertEquals(11, shadowOf(page).getResultCode());
        // The default -1 keeps a missing value apart from the stored 0.
        assertEquals(0f, KvStore.getFloatWithDefault("", -1f), 0f);
    }

    @Test
    public void appLimitIsSavedWithHawkAndDeletedInAppControl() throws Exception {
        ApplicationPackageListActivity apps = Robolectric.buildActivity(ApplicationPackageListActivity.class).setup().get();
        // The list fills asynchronously; up to 50 polls of 20 ms, about 1 s, wait for the first
        // row before clicking it.
        for (int i = 0; i < 50 && list(apps).getAdapter().getItemCount() == 0; i++) Thread.sleep(20);
        list(apps).getChildAt(0).performClick();
        enter(apps, "300");
        // The first entry of the list Hawk holds under "" carries the 300 just entered.
        assertEquals(300f, ((List<ApplicationPackAgeBean>) Hawk.get("")).get(0).getTraffic(), 0f);

        ApplicationControlActivity control = Robolectric.buildActivity(ApplicationControlActivity.class).setup().get();
        // The first tv_edit click enters edit mode, the row's iv_check marks it, and the second
        // click applies the removal, which leaves Hawk's list empty.
        control.findViewById(R.id.tv_edit).performClick();
        list(control).getChildAt(0).findViewById(R.id.iv_check).performClick();
        control.findViewById(R.id.tv_edit).performClick();
        assertTrue(((List<?>) Hawk.get("")).isEmpty());
        assertEquals(5, shadowOf(control).getResultCode());
    }

    // a literal android:label sets ApplicationInfo.nonLocalizedLabel, a CharSequence: the stored list still reads back
    @Test
    public void appLimitsReadBackForAnAppWithALiteralLabel() throws Exception {
        // A second installed package, so the list has at least two rows.
        PackageInfo gamma = new PackageInfo();
        gamma.packageName = "com.example.gamma";
        gamma.applicationInfo = new ApplicationInfo();
        gamma.applicationInfo.packageName = gamma.packageName;
        gamma.applicationInfo.nonLocalizedLabel = "Gamma Notes";
        gamma.applicationInfo.uid = 10077;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gamma);
        // Each round opens a fresh list page and sets a limit on a different row, 0 and then 1, so
        // both apps are stored and the control page lists 2.
        for (int row = 0; row < 2; row++) {
            ApplicationPackageListActivity apps = Robolectric.buildActivity(ApplicationPackageListActivity.class).setup().get();
            // Waits for at least two rows, because round 1 clicks the second row.
            for (int i = 0; i < 50 && list(apps).getAdapter().getItemCount() < 2; i++) Thread.sleep(20);
            list(apps).getChildAt(row).performClick();
            enter(apps, "120");
        }
        ApplicationControlActivity control = Robolectric.buildActivity(ApplicationControlActivity.class).setup().get();
        assertEquals(2, list(control).getAdapter().getItemCount());
    }

    @Test
    public void nearbySpeedsListTenPlaces() {
        NearbySpeedActivity page = Robolectric.buildActivity(NearbySpeedActivity.class).setup().get();
        assertEquals(10, ((RecyclerView) page.findViewById(R.id.nearbySpeedRw)).getAdapter().getItemCount());
    }

    // CoverageMapActivity.java:81-83 三页的地址都是 ""，不加载
    @Test
    public void coverageOperatorTabShowsItsOwnPage() {
        ActivityController<CoverageMapActivity> controller = Robolectric.buildActivity(CoverageMapActivity.class).setup();
        CoverageMapActivity page = controller.get();
        ((ViewGroup) page.findViewById(R.id.operator_tab)).getChildAt(1).performClick();
        idle();
        List<Fragment> pages = page.getSupportFragmentManager().getFragments();
        // Switching tabs hides and shows fragments rather than replacing them, so both stay in the
        // fragment manager.
        assertTrue(pages.get(0).isHidden());
        assertFalse(pages.get(1).isHidden());
        // A null last URL means loadUrl was never called on this WebView.
        assertNull(shadowOf((WebView) pages.get(1).requireView().findViewById(R.id.operatorWebview)).getLastLoadedUrl());
        // 重建（如旋转）后从第一页重新开始，下面没有恢复的旧页面
        controller.recreate();
        idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
