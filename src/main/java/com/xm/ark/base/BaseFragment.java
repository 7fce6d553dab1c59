/*
 * Fragment base that loads its content lazily. onCreateView returns an empty FrameLayout. The
 * subclass layout is inflated into it, followed by initView and initData, only once the view
 * exists, the activity is created, and a visibility hint arrives. mIsInitData makes that setup run
 * only once. It also manages a lazily created loading dialog and reports page views to
 * StatisticsManager with an optional entry source. Lifecycle callbacks are forwarded to
 * FragmentTrackHelper.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.DialogUtils;

/**
 * message: 基础.
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Reused when onCreateView runs again, so views added by earlier inflation survive view
     * recreation.
     */
    protected ViewGroup mRootView;

    protected boolean mIsCreateView;

    protected boolean mIsActivityCreated;

    private String mName;
    protected boolean mIsInitData;

    protected Dialog loadingDialog;

    private boolean mIsDestroy;

    /**
     * Returns null before onCreateView has created the root, and any lookup done before the lazy
     * inflation finds nothing.
     */
    public <T extends View> T findViewById(@IdRes int resId) {
        if (mRootView != null) {
            return mRootView.findViewById(resId);
        }
        return null;
    }

    public String getTabName() {
        return mName;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    /**
     * 延迟加载布局
     */
    private void delayInflater() {
        // Clears the root first, so repeated inflation replaces the content instead of stacking
        // copies of the layout.
        if (mRootView != null) {
            mRootView.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(mRootView.getContext());
            inflater.inflate(getLayoutId(), mRootView, true);
        }
    }

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    /**
     * 由子类提供的布局
     * @return  layout 的id
     */
    protected abstract int getLayoutId();

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // Initialises here only when the view exists and the fragment is already visible;
        // otherwise setUserVisibleHint does it later. This is the only path that also calls
        // statisticsPageShow.
        if (mIsCreateView && !mIsInitData) {
            if (getUserVisibleHint()) {
                delayInflater();
                initView();
                initData();
                mIsInitData = true;
                statisticsPageShow();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater falls back to the application context from the scene-ad service.
        if (mRootView == null) {
            Context context = inflater != null ?
                    inflater.getContext() : ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
            mRootView = new FrameLayout(context);
        }
        mIsCreateView = true;
        return mRootView;
    }

    @Override
    public void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
    }

    /**
     * Returns this so the call can be chained; the stored value is used only by
     * statisticsPageShow.
     */
    public BaseFragment setEnterFrom(String from) {
        this.mEnterFrom = from;
        return this;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始控件
     */
    protected abstract void initView();

    public boolean onBackPressed() {
        return false;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isVisibleToUser argument is not checked, so a hint of false also triggers the
        // one-time setup once the view and activity are ready.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Does nothing after onDestroy. Otherwise it creates the dialog once and shows it only when
     * hidden.
     */
    public void showLoadingDialog() {
        if (mIsDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    private String mEnterFrom;

    protected void statisticsPageShow() {
        // The default getStatisticsPageName returns null, so a subclass tracks nothing unless it
        // overrides that method.
        if (TextUtils.isEmpty(getStatisticsPageName())) {
            return;
        }

        if (!TextUtils.isEmpty(mEnterFrom)) {
            // The pending source is set before trackAndUpload, so this page view is attributed to
            // the entry point set through setEnterFrom.
            StatisticsManager.setPendingSource(mEnterFrom);
        }
        StatisticsManager.getInstance(getContext()).trackAndUpload(getStatisticsPageName());
    }

    /**
     * Override with a non-empty name to enable page-view tracking for the fragment.
     */
    protected String getStatisticsPageName() {
        return null;
    }
}
