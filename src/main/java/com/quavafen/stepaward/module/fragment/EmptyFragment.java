package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 空白页：占位的 Tab（广告 Tab 点击时不切换到此页）
 */
public class EmptyFragment extends BaseFragment {
}
