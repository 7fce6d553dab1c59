package com.quavafen.stepaward.module.fuli.fragment;

import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;

/**
 * 福利 Tab：签到福利页
 */
public class FuLiFragment extends SceneSdkSignFragment {
}
