package com.xm.wifi.fragment;

import androidx.fragment.app.Fragment;

/**
 * 页面 Fragment 的基类：宿主 Activity 先把返回键交给它
 */
public abstract class AbstractFragment extends Fragment {

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
