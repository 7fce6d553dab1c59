/*
 * Binds each app that has a saved limit to a row with its icon, label and limit in MB. The check
 * view is shown only while the item is in edit mode. iv_check is registered for child clicks, so
 * taps on it reach a child click listener set on the adapter rather than the row's item click.
 */
package com.zensaza.traffic.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

/**
 * 已设流量上限的应用列表；编辑状态下显示勾选框，点勾选框选中要删除的应用
 */
public class ApplicationControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public ApplicationControlAdapter() {
        super(R.layout.item_application_control);
        addChildClickViewIds(R.id.iv_check);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApplicationPackAgeBean item) {
        PackageManager pm = getContext().getPackageManager();
        // Uses the bean's own applicationInfo field, not the one inside its PackageInfo.
        ApplicationInfo info = item.getApplicationInfo();
        holder.setImageDrawable(R.id.iv_app_icon, info.loadIcon(pm));
        holder.setText(R.id.tv_app_name, info.loadLabel(pm));
        // The float is appended as is, so a limit of 100 shows as 100.0MB.
        holder.setText(R.id.tv_traffic, item.getTraffic() + "MB");
        holder.setGone(R.id.iv_check, !item.isEdit());
        holder.getView(R.id.iv_check).setSelected(item.isSelect());
    }
}
