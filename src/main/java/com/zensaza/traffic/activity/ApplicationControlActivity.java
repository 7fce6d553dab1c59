/*
 * Shows the app list kept in Hawk storage, lets the user mark entries and delete them, and opens
 * ApplicationPackageListActivity to add more. The list is read into packageBeans in initView and
 * read again in onResume, so entries saved by the add screen appear on return. The edit button
 * flips editMode: the first press puts every row into edit state, and the second removes the
 * marked rows, writes packageBeans back to Hawk and closes with result code 5.
 */
package com.zensaza.traffic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.ApplicationControlAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationControlBinding;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplicationControlActivity extends AbstractActivity<ActivityApplicationControlBinding> {
    private ApplicationControlAdapter adapter;
    /**
     * Holds the same bean objects as the adapter, since both are filled from the stored list.
     * Deletions are made here, and this list is what gets saved.
     */
    private List<ApplicationPackAgeBean> packageBeans = new ArrayList<>();
    /**
     * False while browsing, and true after the first edit press while the rows show their edit
     * state.
     */
    private boolean editMode = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //取消
        binding.ivBack.setOnClickListener(this::onCancelClick);
        if (adapter==null){
            adapter = new ApplicationControlAdapter();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        if (Hawk.contains(StringDecoder.decode(""))) {
            List<ApplicationPackAgeBean> beans = Hawk.get(StringDecoder.decode(""));
            packageBeans.addAll(beans);
        }
        adapter.setList(packageBeans);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            toggleItemSelect(adapter,view,position);
        });
        binding.tvAdd.setOnClickListener(this::onAddClick);
        binding.tvEdit.setOnClickListener(this::onEditClick);
    }

    /**
     * 切换选中状态
     */
    private void toggleItemSelect(BaseQuickAdapter baseAdapter, View view, int position){
        // Only taps on the check icon flip the selection; other child views of the row are
        // ignored, and only that row is redrawn.
        if (view.getId() == R.id.iv_check) {
            adapter.getData().get(position).setSelect(!adapter.getData().get(position).isSelect());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 编辑
     */
    @SensorsDataInstrumented
    private void onEditClick(View view) {
        editMode =!editMode;
        if (editMode){
            for (int i = 0; i < adapter.getData().size(); i++){
                adapter.getData().get(i).setEdit(true);
            }
            adapter.notifyDataSetChanged();
            binding.tvEdit.setText(StringDecoder.decode(""));
        }else {
            for (int i = 0; i < adapter.getData().size(); i++){
                adapter.getData().get(i).setEdit(false);
            }
            // Selection is read from the adapter's rows but removal is done on packageBeans, which
            // matches because List.remove compares by equals and both lists hold the same bean
            // objects.
            for (int i = 0; i < adapter.getData().size(); i++){
                if (adapter.getData().get(i).isSelect()){
                    packageBeans.remove(adapter.getData().get(i));
                }
            }
            Hawk.put(StringDecoder.decode(""),packageBeans);
            adapter.notifyDataSetChanged();
            // Result code 5 is also set on cancel, so the caller gets the same code whether or not
            // anything was deleted.
            setResult(5);
            this.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 取消
     */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        setResult(5);
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 添加
     */
    @SensorsDataInstrumented
    private void onAddClick(View view) {
        Intent intent = new Intent(this,ApplicationPackageListActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected ActivityApplicationControlBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityApplicationControlBinding.inflate(layoutInflater);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The adapter null check skips the reload when initView has not built the adapter. The
        // stored list replaces packageBeans, so later deletions act on the fresh entries.
        if (null!=adapter &&Hawk.contains(StringDecoder.decode(""))){
            List<ApplicationPackAgeBean> beans = Hawk.get(StringDecoder.decode(""));
            StringDecoder.decode("");
            String size=""+beans.size();
            packageBeans.clear();
            packageBeans.addAll(beans);
            adapter.setList(beans);
        }
    }
}
