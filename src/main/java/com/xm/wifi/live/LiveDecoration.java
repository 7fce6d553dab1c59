package com.xm.wifi.live;

import androidx.lifecycle.MutableLiveData;

/**
 * 页面可观察的数据
 */
public class LiveDecoration<T> extends MutableLiveData<T> {
}
