/*
 * Base for fragments that have a layout. onCreate fills ARouter-annotated fields, onCreateView
 * inflates getLayoutId(), and onViewCreated calls initView, initWebView, initData and
 * initListeners in that order. So data setup can already use the views, and listeners are attached
 * last. isViewCreated tells subclasses whether the view is currently alive.
 */
package com.xm.wifi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 带布局的 Fragment 基类：注入路由参数，创建视图后依次初始化视图、网页、数据和监听
 */
public abstract class BaseFragment extends AbstractFragment {

    protected View rootView;

    protected boolean isViewCreated;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void initWebView() {
    }

    protected void initListeners() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initView();
        initWebView();
        initData();
        initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Searches the inflated layout and returns null before onCreateView. rootView is not
        // cleared in onDestroyView, so later lookups still reach the old views.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public Activity getHostActivity() {
        // Null while the fragment is not attached.
        return getActivity();
    }
}
