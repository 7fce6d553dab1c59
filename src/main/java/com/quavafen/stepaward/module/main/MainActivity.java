/*
 * Builds the main screen from tabs that MainTabPresenter hands back through the MainTabView
 * callbacks. onCreate creates the presenter and asks it to load tabs and check the guide reward.
 * showTabs then swaps in the new fragments and a row of text labels, and selectTab keeps one
 * fragment shown with its label highlighted. The tabs and fragments lists run in parallel, so one
 * position refers to the same tab in both. currentIndex indexes into them, or is -1 before any tab
 * is shown.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.notify.NotifyHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/**
 * 主界面：向 MainTabPresenter 请求 Tab（先服务端，失败时用缓存），按得到的 Tab 创建页面与底部栏
 */
public class MainActivity extends AppCompatActivity implements MainTabView {

    /**
     * 新手引导奖励页的路由
     */
    private static final String GUIDE_REWARD_PATH = "/main/Dialog/NewRedPacketDialog";

    private MainTabPresenter presenter;
    private LinearLayout tabBar;
    private final List<MainTabBean> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab is shown yet, so the first selectTab call has no previous fragment to hide.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        presenter = new MainTabPresenter(this, this);
        presenter.startLoading();
        presenter.checkGuideReward();
        // 常驻通知：启动时按间隔拉取并展示
        NotifyHelper.scheduleRemain(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到主界面时按较短间隔刷新常驻通知
        NotifyHelper.checkRemain(this);
    }

    @Override
    public void showTabs(List<MainTabBean> mainTabs, boolean hasTabData) {
        // A null result leaves the tabs already on screen untouched.
        ArrayList<Fragment> created = presenter.createTabFragments(mainTabs);
        if (created == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Old fragments are removed in the same transaction that adds the new ones, so both
        // changes take effect together.
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        tabs.clear();
        fragments.clear();
        tabBar.removeAllViews();
        // Reset so that selectTab(0) below is not skipped as a repeat of the old selection.
        currentIndex = -1;
        // createTabFragments 已把 Tab 按 index 排序并去掉没有页面的 Tab，页面与 Tab 按此顺序对应
        for (int i = 0; i < created.size() && i < mainTabs.size(); i++) {
            Fragment fragment = created.get(i);
            MainTabBean tab = mainTabs.get(i);
            tabs.add(tab);
            fragments.add(fragment);
            transaction.add(R.id.main_content, fragment, "main_tab_" + i);
            // Each page is added hidden; only selectTab makes one visible.
            transaction.hide(fragment);
            tabBar.addView(createTabView(tab, i));
        }
        // Committed synchronously so the fragments are attached before selectTab shows one.
        transaction.commitNowAllowingStateLoss();
        if (!fragments.isEmpty()) {
            selectTab(0);
        }
    }

    private View createTabView(MainTabBean tab, int position) {
        TextView view = new TextView(this);
        view.setText(tab.getTitle());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(this, R.color.start_tab_text));
        // Zero width with weight 1 splits the bar evenly among all tab labels.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        view.setOnClickListener(v -> onTabClick(position));
        return view;
    }

    private void onTabClick(int position) {
        // When the presenter handles the click itself and returns true, the current tab stays
        // selected.
        if (presenter.handleTabClick(tabs.get(position), this)) {
            return;
        }
        selectTab(position);
    }

    private void selectTab(int position) {
        if (position == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments.get(currentIndex));
        }
        transaction.show(fragments.get(position));
        transaction.commitNowAllowingStateLoss();
        // Recolors every label, relying on each child of the bar being a TextView built by
        // createTabView.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.start_tab_text_selected : R.color.start_tab_text));
        }
        currentIndex = position;
        // The presenter is told only after the switch is committed and currentIndex is updated.
        presenter.onTabSelected(position);
    }

    @Override
    public void showFloatWindow(int times) {
        // 代码中没有主界面悬浮窗的视图，不显示
    }

    @Override
    public void updateFloatWindow(boolean popUp) {
        // 同上，主界面不持有悬浮窗视图
    }

    @Override
    public void showGuideReward() {
        ARouter.getInstance().build(GUIDE_REWARD_PATH).navigation(this);
    }
}
