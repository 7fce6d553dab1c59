/*
 * Every method has a default body, so a Presenter overrides only what it uses. When not
 * overridden, methods do nothing or return null, false or -1, and callers must treat those values
 * as nothing provided rather than as real data.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面 Presenter 的约定：主界面 Tab 的加载与交互，以及页面销毁。
 * 各 Presenter 只实现自己用到的部分，其余为空实现。
 */
public interface MainTabContract {

    /**
     * 开始加载 Tab 等数据
     */
    default void startLoading() {
    }

    /**
     * 重新请求 Tab 列表
     */
    default void refreshTabs(boolean fallbackToLocalOnFailure) {
    }

    /**
     * 按 Tab 列表创建页面
     */
    default ArrayList<Fragment> createTabFragments(List<MainTabBean> mainTabs) {
        // Callers must accept null here, because a Presenter that does not override this creates
        // no fragments.
        return null;
    }

    default void onTabSelected(int position) {
    }

    /**
     * 处理 Tab 点击，返回 true 表示已处理、不切换页面
     */
    default boolean handleTabClick(MainTabBean mainTabBean, Context context) {
        // False by default, so a click on the tab switches pages normally.
        return false;
    }

    default boolean handleTabEvent(Context context, int tabType) {
        return false;
    }

    default boolean isSpecialTabType(int tabId) {
        return false;
    }

    default boolean isCoinTabType(int tabId) {
        return false;
    }

    default boolean shouldShowTabGuide() {
        return false;
    }

    /**
     * -1 is not a valid tab position, so callers must check for it before using the value as an
     * index.
     */
    default int getWelfareTabIndex() {
        return -1;
    }

    default void showFloatWindowAd() {
    }

    default void requestFloatWindow(String floatTag) {
    }

    default void checkGuideReward() {
    }

    default void fetchAbTestPopUps() {
    }

    /**
     * 页面销毁
     */
    default void destroy() {
    }
}
