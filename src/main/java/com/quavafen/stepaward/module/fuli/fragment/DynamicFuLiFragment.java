package com.quavafen.stepaward.module.fuli.fragment;

/**
 * 动态福利 Tab：与 {@link FuLiFragment} 同一个签到福利页
 */
public class DynamicFuLiFragment extends FuLiFragment {
}
