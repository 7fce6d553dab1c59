package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/**
 * 主界面 Tab 视图，由 MainTabPresenter 驱动
 */
public interface MainTabView {

    /**
     * 显示 Tab 列表
     *
     * @param hasTabData 列表是否来自有数据的缓存
     */
    void showTabs(List<MainTabBean> mainTabs, boolean hasTabData);

    /**
     * 显示悬浮窗
     */
    void showFloatWindow(int times);

    /**
     * 更新悬浮窗状态
     */
    void updateFloatWindow(boolean popUp);

    /**
     * 显示新手引导奖励
     */
    void showGuideReward();
}
