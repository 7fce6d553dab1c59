/*
 * Checks how the app gets from the launcher to the main screen and how the main screen builds its
 * bottom tabs. The cases are an empty start, a tab-list reply that carries no list, and tab lists
 * passed straight to showTabs. showTabs adds one title view to R.id.main_tab_bar and one fragment
 * tagged main_tab_<position> for each tab that has a page, so the tests read both the bar and the
 * fragment manager. One test runs a one-shot HTTP server on a loopback socket to feed the network
 * layer a fixed reply.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void launcherHandsOnToTheMainActivity() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main looper clock by two seconds so the launcher's delayed hand-off runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Besides starting the main activity, the launcher must finish itself.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void mainActivityShowsNoTabsWithoutServerOrCache() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no server answer and no cached tabs, the tab bar ends up with no children.
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildCount());
    }

    // the tab list's reply carries no list: the callback gets null (the presenter keeps the cached tabs)
    @Test
    public void tabListReplyWithoutAListReachesTheCallback() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 1 is enough for the single
        // request; try-with-resources closes the server when the test ends.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads the request headers up to the blank line that ends them before writing
                    // the answer.
                    while (!in.readLine().isEmpty()) {
                    }
                    // Content-Length 9 matches the nine bytes of the body {"":true}, and
                    // Connection: close ends the exchange after the body.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
                            + "Content-Length: 9\r\nConnection: close\r\n\r\n{\"\":true}").getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            // "none" marks that no answer has come yet, so a null set by a callback can be told
            // apart from no answer.
            AtomicReference<Object> answer = new AtomicReference<>("none");
            NetworkRequest.get("http://127.0.0.1:" + server.getLocalPort() + "/").execute(new IResponse<List<MainTabBean>>() {
                public void onSuccess(List<MainTabBean> tabs) { answer.set(tabs); }
                public void onFailure(String code, String msg) { answer.set(msg); }
            });
            // Polls up to 100 times at 50 ms, about five seconds, and stops as soon as either
            // callback has set a value.
            for (int i = 0; i < 100 && "none".equals(answer.get()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Null here means onSuccess ran with a null list; the failure path would store msg
            // instead.
            assertNull(answer.get());
        }
    }

    // MineFrag 经 ARouter 的路由表（App 启动时注册）找到流量的“我的”页
    @Test
    public void mineTabHostsTheTrafficMinePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabBean mine = new MainTabBean();
        // Type 1 with id 3 is the tab that maps to the mine page, as the last test also shows.
        mine.setType(1);
        mine.setId(3);
        main.showTabs(new ArrayList<>(List.of(mine)), true);
        // The tab fragment is found by its position tag, and the traffic page is expected inside
        // the mine fragment's own container, in its child fragment manager.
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
        // Three tabs go in, but the one with type 1 and id 77 has no page. The bar should
        // therefore hold two titles, and tags follow the shown position: "Mine" has index 2 but
        // becomes main_tab_1.
        main.showTabs(new ArrayList<>(List.of(tab(2, 0, 0, "H5"), tab(1, 77, 1, "Unknown"), tab(1, 3, 2, "Mine"))), true);
        LinearLayout bar = main.findViewById(R.id.main_tab_bar);
        assertEquals(2, bar.getChildCount());
        assertEquals("H5", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("Mine", ((TextView) bar.getChildAt(1)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_0") instanceof NewFakeFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_1") instanceof MineFrag);
    }
}
