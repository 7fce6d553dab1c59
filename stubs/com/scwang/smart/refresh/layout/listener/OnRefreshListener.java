// Stand-in for SmartRefreshLayout's OnRefreshListener (io.github.scwang90:refresh-layout-kernel):
// called when a refresh starts (a pull past the threshold, or autoRefresh()).
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
