/*
 * Drives the main tab screen. startLoading runs once per presenter and, in order, requests the tab
 * list, the pop-up AB info, the flag bootstrap and the float window. Tab lists come from
 * MainTabRepository or, when that request fails, from a JSON copy kept by the cache model; either
 * way they reach the view on the UI thread unless the presenter is detached. createTabFragments
 * turns a list into fragments and records which positions hold the welfare, sign and mine tabs,
 * and onTabSelected later compares the selected position with those indices. The float window path
 * loads an AB config off the caller's flow, then shows, hides or updates the window on the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.PreferenceUtils;
import com.quavafen.stepaward.base.utils.ext.FragmentFactory;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowController;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.TabVisibilityState;
import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainTabRepository;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.wifi.web.component.ClientCommonWebFragment;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainTabPresenter implements MainTabContract {


    /**
     * Positions within the last list passed to createTabFragments. They are -1 until a tab with a
     * matching id is built, and createTabFragments only ever assigns them.
     */
    private int mineTabIndex = -1;
    private int welfareTabIndex = -1;
    /**
     * Starts at 0, so until a list holding tab id 0 is built, position 0 counts as the sign tab in
     * onTabSelected.
     */
    private int signTabIndex = 0;


    @Nullable
    private MainTabView view;
    private  @Nullable Context context;


    /**
     * Becomes true only when cached tabs parse into a non-empty list. It is sent with every list
     * shown afterwards, including lists that arrive from a later successful request.
     */
    private boolean hasTabData;
    /**
     * Checked both before a UI task is scheduled and again when it runs, so tabs are not pushed
     * into a view after detaching.
     */
    private boolean detached;
    private  final MainCacheDataModel cacheModel;

    /**
     * Guards startLoading so its requests run at most once. It is volatile so a write on one
     * thread is seen by the others.
     */
    private volatile boolean started;


    /**
     * Keeps the given context for preferences, float window setup and the sign timer, but builds
     * the cache model from the application context.
     */
    public MainTabPresenter(Context context, MainTabView view){

        this.context = context;
        // 提前引用缓存区域的模型
        final Context applicationContext = context.getApplicationContext();
        this.cacheModel = new MainCacheDataModel(applicationContext);
        this.view = view;
        this.detached = false;
    }


    /**
     * Must run on the UI thread; postTabs is the only path that reaches it.
     */
    private void sendTabsToView(List<MainTabBean> mainTabs) {
        if (detached) {
            return;
        }
        view.showTabs(mainTabs, hasTabData);
    }

    private void prepareContext(@Nullable Context context) {
    }



    /**
     * When the controller enables this config, the window is shown with the config's times value;
     * otherwise the view is told to update with false.
     */
    private void showFloatWindow(FloatWindowController controller, FloatWindowABBean abBean) {
        boolean shown = controller.isEnabled(abBean);
        if (shown) {
            view.showFloatWindow(abBean.getTimes());
        } else {
            view.updateFloatWindow(false);
        }
    }

    /**
     * Writes a preference through PreferenceUtils. Its only caller is the failure branch of
     * fetchTabs, and only when fallbackToLocalOnFailure is true.
     */
    private void saveUserFlag() {
        PreferenceUtils.save(context , StringDecoder.decode(""));
    }

    /**
     * Runs as the loadConfig callback, which may be on any thread. It returns early when there is
     * no view or the controller reports this config closed, and otherwise moves the show/hide
     * decision onto the UI thread.
     */
    private void handleFloatWindowAb(FloatWindowController controller, FloatWindowABBean abBean) {
        if (view == null) {
            return;
        }
        boolean shown = controller.isClosed(abBean);
        if (shown) {
            return;
        }
        ThreadUtils.runInUIThread(() -> {
            showFloatWindow(controller, abBean);
        });
    }


    /**
     * Runs on a worker thread through loadCachedTabsAsync. A missing or empty cache string does
     * nothing, and a parse error is printed and swallowed, which leaves hasTabData unchanged. For
     * example, a cached "[]" parses to an empty list: hasTabData becomes false, and the empty list
     * is still posted.
     */
    private void loadCachedTabs() {
        if (cacheModel == null) {
            return;
        }
        String cachedTabs = cacheModel.getMainTabs();
        if (!TextUtils.isEmpty(cachedTabs)) {
            try {
                List<MainTabBean> tabs = JSON.parseArray(cachedTabs, MainTabBean.class);
                hasTabData = tabs != null && !tabs.isEmpty();
                postTabs(tabs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * detached is tested here and again inside sendTabsToView, because it can change between
     * scheduling and running.
     */
    private void postTabs(List<MainTabBean> tabs) {
        if (detached) {
            return;
        }
        ThreadUtils.runInUIThread(() -> {
            sendTabsToView(tabs);
        });
    }



    /**
     * Does nothing unless the controller enables this config. Any tag other than the decoded
     * reference tag makes the view update with true.
     */
    private void updateFloatWindowState(FloatWindowController controller, FloatWindowABBean abBean, String floatTag) {
        boolean shown = controller.isEnabled(abBean);
        if (!shown) {
            return;
        }
        boolean popUp = !floatTag.equals(StringDecoder.decode(""));
        view.updateFloatWindow(popUp);
    }

    /**
     * A closed config stops here, before any UI work is queued.
     */
    private void checkFloatWindowState(FloatWindowController controller, String floatTag, FloatWindowABBean abBean) {
        if (controller.isClosed(abBean)) {
            return;
        }
        ThreadUtils.runInUIThread(() -> {
            updateFloatWindowState(controller, abBean, floatTag);
        });
    }

    private void loadCachedTabsAsync() {
        ThreadUtils.runInGlobalWorkThread(() -> {
            loadCachedTabs();
        });
    }

    /**
     * On success, the response is cached as JSON before it is rendered, so a later failure falls
     * back to the newest list. A null response is not cached but is still posted when
     * renderWhenSuccess is set. On failure, cached tabs are loaded and posted from a worker
     * thread.
     */
    private void fetchTabs(boolean fallbackToLocalOnFailure, boolean renderWhenSuccess) {
        MainTabRepository.requestMainTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> response) {
                if (response != null && cacheModel != null) {
                    cacheModel.saveMainTabs(JSON.toJSONString(response));
                }
                if (renderWhenSuccess) {
                    postTabs(response);
                }
            }

            @Override
            public void onFailure(String msg, String errorCode) {
                loadCachedTabsAsync();
                if (fallbackToLocalOnFailure) {
                    saveUserFlag();
                }

            }
        });
    }


    @Override
    public void refreshTabs(boolean fallbackToLocalOnFailure) {
        // The response is always rendered here; only the failure fallback depends on the flag.
        // startLoading passes false.
        fetchTabs(fallbackToLocalOnFailure, true);
    }

    /**
     * Only tab ids 5 and 6 count as special.
     */
    @Override
    public boolean isSpecialTabType(int tabId) {
        return tabId == 5 || tabId == 6;
    }

    /**
     * Reads the field once into a local. Work happens only when both ConfigStore checks are false,
     * and init must run on the controller before loadConfig.
     */
    @Override
    public void showFloatWindowAd() {
        Context context = this.context;
        if (context == null) {
            return;
        }
        if (!ConfigStore.isNoticeEnabled() && !ConfigStore.isFlagLoaded()) {
            FloatWindowController controller = FloatWindowController.getInstance();
            controller.init(context);
            controller.loadConfig(abBean -> {
                handleFloatWindowAb(controller, abBean);
            });
        }

    }

    /**
     * Sorts the caller's list in place, ascending by getIndex, then builds one fragment per tab.
     * It removes tabs that yield no fragment, so the list and the returned fragments stay aligned
     * by position. Null input returns null, and empty input returns an empty list. Example: tabs
     * with indices 2, 0, 1 sort to 0, 1, 2. If the tab at position 1 yields no fragment, it is
     * removed and i steps back, so the former position-2 tab is handled at position 1 and two
     * fragments come back.
     */
    @Nullable
    @Override
    public ArrayList<Fragment> createTabFragments(@Nullable List<MainTabBean> mainTabs) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (mainTabs == null) {
            return null;
        }
        Collections.sort(mainTabs, (MainTabBean o1, MainTabBean o2) -> {
            if (o1 == null || o2 == null) {
                return -1;
            }
            if (o1.getIndex() > o2.getIndex()) {
                return 1;
            }
            return -1;
        });

        for (int i = 0; i < mainTabs.size(); i++) {
            MainTabBean tabBean = mainTabs.get(i);
            // Type 1 picks a built-in page by id, type 2 picks a page by URL, and type 4 gets an
            // empty page. Any other type, or an unlisted type-1 id, leaves fragment null, and that
            // tab is dropped.
            int type = tabBean.getType();
            Fragment fragment = null;
            if (type == 1) {
                int id = tabBean.getId();
                switch (id) {
                    case 0:
                        // Id 0 sets both the welfare and the sign index, while id 31 sets only the
                        // welfare index.
                        welfareTabIndex = i;
                        signTabIndex = i;
                        fragment = new FuLiFragment();
                        break;
                    case 3:
                    case 119:
                        mineTabIndex = i;
                        fragment = new MineFrag();
                        break;
                    case 31:
                        welfareTabIndex = i;
                        fragment = new DynamicFuLiFragment();
                        break;
                    case 164:
                        String readingTaskId = ProviderRegistry.getInstance().getStepProvider().getTaskId();
                        fragment = ProviderRegistry.getInstance().getMainFragmentProvider().createFragment(readingTaskId);
                        break;
                    case 228:
                        fragment = ProviderRegistry.getInstance().getSettingsFragment();
                        break;
                    case 229:
                    case 231:
                        fragment = ProviderRegistry.getInstance().getUserFragment();
                        break;
                    case 232:
                        fragment = ProviderRegistry.getInstance().getMainFragment();
                        break;
                }
            } else if (type == 2) {
                String url = tabBean.getUrl();
                // An empty URL still gets a NewFakeFragment, carrying that empty URL.
                if (TextUtils.isEmpty(url)) {
                    fragment = new NewFakeFragment();
                    ((NewFakeFragment) fragment).setUrl(tabBean.getUrl());
                } else {
                    // The substring checks run in order and the first match wins, so reordering
                    // them changes the result for URLs that contain more than one pattern.
                    if (url.contains(StringDecoder.decode(""))) {
                        fragment = (Fragment)
                                ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = (Fragment)
                                ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = FragmentFactory.create(StringDecoder.decode(""));
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = FragmentFactory.create(StringDecoder.decode(""));
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = FragmentFactory.create(StringDecoder.decode(""));
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = FragmentFactory.create(StringDecoder.decode(""));
                    } else if (url.contains(StringDecoder.decode(""))) {
                        // The full tab URL is passed to the routed web fragment as a string extra.
                        ClientCommonWebFragment webFragment = (ClientCommonWebFragment)
                                ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), url).navigation();
                        fragment = webFragment;
                    } else if (url.startsWith(StringDecoder.decode(""))) {
                        // 按 url 路由到应用内页面
                        try {
                            // Parses the URL into a Uri and routes it. A result that is not a
                            // Fragment, or any exception, leaves fragment null, so the tab is
                            // removed below.
                            Object object = ARouter.getInstance().build(Uri.parse(url)).navigation();
                            if (object instanceof Fragment) {
                                fragment = (Fragment) object;
                            }
                        } catch (Exception e) {
                            fragment = null;
                        }
                    } else {
                        // Any URL that matches none of the patterns gets a NewFakeFragment.
                        fragment = new NewFakeFragment();
                        ((NewFakeFragment) fragment).setUrl(tabBean.getUrl());
                    }
                }
            } else if (type == 4) {
                fragment = new EmptyFragment();
            }

            if (fragment != null) {
                // Keeps arguments already set by routing, such as the URL extra, and adds the
                // tab's id, URL and title.
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt(StringDecoder.decode(""), tabBean.getId());
                bundle.putString(StringDecoder.decode(""), tabBean.getUrl());
                bundle.putString(StringDecoder.decode(""), tabBean.getTitle());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else {
                // 没有页面的 Tab 不显示，其后的 Tab 与页面仍一一对应
                mainTabs.remove(i--);
            }

        }
        return fragments;
    }




    @Override
    public void checkGuideReward() {
        String tag = StringDecoder.decode("") + ConfigStore.isNoticeEnabled() + StringDecoder.decode("") + ConfigStore.isFlagLoaded();
        // Returns when either ConfigStore check is true or the guide is finished; otherwise the
        // guide is shown before the reward request is sent.
        if (ConfigStore.isNoticeEnabled() || ConfigStore.isFlagLoaded() || GuideRewardUtils.isFinishGuide()) {
            return;
        }

        view.showGuideReward();
        MainTabRepository.requestGuideReward(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo response) {

            }

            @Override
            public void onFailure(String msg, String errorCode) {

            }
        });
    }

    @Override
    public boolean shouldShowTabGuide() {
        return false;
    }

    @Override
    public boolean isCoinTabType(int tabId) {
        // Only id 231 counts as a coin tab; the same id builds the user fragment in
        // createTabFragments.
        return tabId == 231;
    }

    /**
     * Needs both a view and a context. Unlike showFloatWindowAd, it does not call init on the
     * controller before loadConfig.
     */
    @Override
    public void requestFloatWindow(String floatTag) {
        if (view == null || context == null) {
            return;
        }
        if (ConfigStore.isNoticeEnabled() || ConfigStore.isFlagLoaded()) {
            return;
        }
        FloatWindowController controller = FloatWindowController.getInstance();
        controller.loadConfig(abBean -> {
            checkFloatWindowState(controller, floatTag, abBean);
        });
    }

    @Override
    public void fetchAbTestPopUps() {
        FlagApi.requestMyViewPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo response) {
                // 信息设置到缓存区域
                cacheModel.savePopUps(response.isPopUps() , response.getNum());
            }

            @Override
            public void onFailure(String msg, String errorCode) {

            }
        });
    }

    /**
     * Writes static flags shared through TabVisibilityState. The sign timer follows the welfare
     * flag, not the sign flag. Example: welfare at 2 and sign at 0; selecting 2 sets welfare true,
     * sign false, and makes the timer visible.
     */
    @Override
    public void onTabSelected(int position) {
        TabVisibilityState.isWelfareTabSelected = position == welfareTabIndex;
        TabVisibilityState.isSignTabSelected = position == signTabIndex;
        SignTimerController.getInstance(context).setSignTabVisible(TabVisibilityState.isWelfareTabSelected);
    }

    @Override
    public boolean handleTabEvent(Context context, int tabType) {
        // Only type 6 is treated as handled.
        if (tabType == 6) {
            prepareContext(context);
            return true;
        }
        return false;
    }

    @Override
    public void startLoading() {
        // A null context or a previous start makes this a no-op.
        if (context == null || started) {
            return;
        }
        started = true;
        // 获取TAB
        refreshTabs(false);
        // 获取数据
        fetchAbTestPopUps();
        // Runs after the tab and pop-up requests have been issued and before the float window is
        // set up.
        BootstrapFlags.start();
        // 显示悬浮窗
        showFloatWindowAd();
    }

    @Override
    public int getWelfareTabIndex() {
        return welfareTabIndex;
    }

    /**
     * Only type-4 tabs are handled: the launch page opens with the tab's style. An exception is
     * printed and returns false, so the caller treats the click as not handled.
     */
    @Override
    public boolean handleTabClick(@NonNull MainTabBean mainTabBean, Context context) {
        if (mainTabBean == null) {
            return false;
        }
        int type = mainTabBean.getType();
        if (type == 4) {
            try {
                AdCoreManager.openLaunchPage(context , mainTabBean.getStyle());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }


}
