package com.quavafen.stepaward.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类，子类按需覆写数据初始化与加载
 */
public class BaseFragment extends Fragment {

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 加载数据
     */
    public void loadData() {
    }
}
