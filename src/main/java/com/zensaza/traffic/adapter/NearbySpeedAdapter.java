/*
 * Shows the list of nearby speeds given at construction. Each row formats the distance and the
 * speed into its own string resource.
 */
package com.zensaza.traffic.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.NearbySpeedBean;

import java.util.List;

/**
 * 附近网速列表：距离与速度
 */
public class NearbySpeedAdapter extends BaseQuickAdapter<NearbySpeedBean, BaseViewHolder> {

    public NearbySpeedAdapter(List<NearbySpeedBean> speeds) {
        super(R.layout.item_nearby_speed, speeds);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NearbySpeedBean item) {
        // The int distance and the float speed are passed as format arguments, so each string
        // resource needs a placeholder that fits that type, or formatting throws.
        holder.setText(R.id.tv_nearby_distance, getContext().getString(R.string.traffic_nearby_distance, item.getDistance()));
        holder.setText(R.id.tv_nearby_speed, getContext().getString(R.string.traffic_nearby_speed, item.getSpeed()));
    }
}
