/*
 * Robolectric tests that drive parts of a traffic app and pin down how far each gets or what it
 * does: the test home activity, the usage-access dialog, the float-window manager, the speed tab
 * and tester, the size formatter and the "mine" fragment. Fragments are mounted in a plain
 * AppCompatActivity through add, which commits at once. Several tests assert the exact exception
 * type, message or top stack frame where a flow halts, so they fail if that flow stops somewhere
 * else or runs on.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.zensaza.traffic.R;
import com.zensaza.traffic.TestActivity;
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.zensaza.traffic.weight.TrafficPermisDialog;

import unnamed.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TrafficTabsTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own freshly
     * set-up host activity.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * commitNow runs the transaction synchronously, so the fragment's view already exists when
     * this returns and callers can call requireView on it straight away.
     */
    private Fragment add(Fragment tab) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    // getSystemService("") 为 null：TrafficKingControlFrg.kt:518
    @Test
    public void homeTabStopsAtTheHiddenAppOpsService() {
        assertEquals("updateUsagePermissionUi", assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(TestActivity.class).setup()).getStackTrace()[0].getMethodName());
    }

    // TrafficPermisDialog.java:61；页面重建时用无参构造函数恢复弹窗
    @Test
    public void usageAccessPromptStopsAtTheHiddenAppOpsService() {
        // The controller is kept, not just the activity, because recreate is needed below so the
        // fragment manager restores the dialog in a new activity.
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new TrafficPermisDialog(page.get()).show(page.get().getSupportFragmentManager(), " ");
        // Idling the main looper lets the show transaction commit before recreate; otherwise there
        // would be no dialog to restore.
        shadowOf(Looper.getMainLooper()).idle();
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup tag " " must match the one passed to show above.
        TrafficPermisDialog dialog = (TrafficPermisDialog) page.get().getSupportFragmentManager().findFragmentByTag(" ");
        assertThrows(NullPointerException.class,
                () -> dialog.requireView().findViewById(R.id.tv_to_open).performClick());
    }

    @Test
    public void closingTheFloatBallTellsItsListener() {
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] told = {false};
        FloatWindowManager.INSTANCE.setDismissListener(() -> told[0] = true);
        FloatWindowManager.INSTANCE.dismiss();
        assertTrue(told[0]);
    }

    // ChannelUtils.java:28 的静态初始化失败
    @Test
    public void speedTabStopsAtTheChannelLookup() {
        // LinkageError is the common supertype of ExceptionInInitializerError and
        // NoClassDefFoundError, so either failure of a static initializer passes.
        assertThrows(LinkageError.class, () -> add(new TestFlowSpeedFragment()));
    }

    // SpeedTester.java:280,295 没有下载地址
    @Test
    public void speedTesterHasNoDownloadUrl() throws InterruptedException {
        SpeedTester tester = new SpeedTester.Builder().setSpeedCallback(new SpeedTester.SpeedCallback() {
            public void onStart() {}
            public void onProgress(long cur, long avg) {}
            public void onFinish(long cur, long avg) {}
        }).setTimeout(50).build();
        // The thread set is snapshotted before start, so only Timer threads created by this test
        // are checked afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        assertEquals("url == null", assertThrows(NullPointerException.class, tester::start).getMessage());
        // 超时消息发出后，它的计时线程随之结束
        Thread.sleep(500);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The thread's name is the failure message, so a Timer thread that is still alive is
            // named in the report.
            assertFalse(thread.getName(), !before.contains(thread) && thread.getName().startsWith("Timer-"));
        }
    }

    // 较大单位的速度是较小单位的 1/1024
    @Test
    public void speedSizesStepUpByTheirUnit() {
        // 32L << 20 is 33,554,432, that is 32 × 1024 × 1024; element 0 is the number part of the
        // split.
        assertEquals("2", SizeFormatter.splitSizeAndUnit(32L << 20)[0]);
    }

    @Test
    public void mineFeedbackAsksForThePermissionFirst() {
        // The click goes through the fragment's real view, and the next activity the host started
        // is read back from its shadow.
        add(new TrafficMineFragment()).requireView().findViewById(R.id.feedback_view).performClick();
        assertEquals(PermissionGuideActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
