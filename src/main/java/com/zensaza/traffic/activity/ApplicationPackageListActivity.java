/*
 * Lists the apps installed on the device so the user can pick one and give it a traffic value. A
 * background thread builds one bean per installed package and posts message 1 to a main-thread
 * Handler, which hands the list to the adapter. Tapping a row opens AppTrafficSetDialog for that
 * bean. Its callback runs saveTraffic, which merges the bean into the Hawk list by uid, returns it
 * with result code 2 and closes the screen. onDestroy interrupts and clears the loader thread.
 */
package com.zensaza.traffic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.PackageUtils;
import com.zensaza.traffic.adapter.ApplicationPackageAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationPackListBinding;
import com.zensaza.traffic.dialog.AppTrafficSetDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplicationPackageListActivity extends AbstractActivity<ActivityApplicationPackListBinding>  {
    private ApplicationPackageAdapter packageAdapter;
    private List<ApplicationPackAgeBean> packageBeans=new ArrayList<>();
    private Thread loadThread;
    private Context context;
    private AppTrafficSetDialog trafficDialog;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent only by the loader, once every installed package has been added to
            // packageBeans.
            if (msg.what==1){
                packageAdapter.setList(packageBeans);
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        context = this;
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvTitle.setText(StringDecoder.decode(""));
        setupList();
    }

    /**
     * 列表配置
     */
    private void setupList() {
        if (packageAdapter==null){
            packageAdapter = new ApplicationPackageAdapter();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(packageAdapter);

        // The thread stays in the field after it ends, so packages are loaded once per activity
        // unless onDestroy clears it.
        if (loadThread==null){
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The installed packages are copied into a new list first, and packageBeans
                    // ends with one bean per package, in the order PackageUtils returns them.
                    List<PackageInfo> packageInfos = new ArrayList<>(PackageUtils.getInstalledPackages(context));
                    for (int i = 0; i < packageInfos.size(); i++) {
                        ApplicationPackAgeBean bean = new ApplicationPackAgeBean();
                        bean.setPackageInfo(packageInfos.get(i));
                        packageBeans.add(bean);
                    }
                    handler.sendEmptyMessage(1);
                    // onDestroy 可能已将其置空
                    Thread thread = loadThread;
                    if (thread != null) {
                        thread.interrupt();
                    }
                }
            });
            loadThread.start();
        }
        //item点击事件
        packageAdapter.setOnItemClickListener((adapter,view1,position)->{
            onPackageItemClick(adapter, view1, position);
        });
    }

    /**
     * 列表点击事件
     */
    private void onPackageItemClick(BaseQuickAdapter adapter, View view1, int position) {
        // One dialog is reused for every tap. The listener is set again each time, and the tapped
        // row's bean is handed over after show is called.
        if (trafficDialog==null){trafficDialog=new AppTrafficSetDialog();}
        trafficDialog.setOnTrafficSetListener((traffic,bean)->{
            saveTraffic(traffic,bean);
        });
        trafficDialog.show(getSupportFragmentManager()," ");
        trafficDialog.setPackageBean(packageAdapter.getData().get(position));
    }

    /**
     * 流量保存
     */
    private void saveTraffic(String traffic,ApplicationPackAgeBean bean) {
        Intent intent = new Intent();
        // Float.valueOf throws NumberFormatException when traffic is not a number, and that
        // happens before the result is set or anything is stored.
        bean.setTraffic(Float.valueOf(traffic));
        intent.putExtra(StringDecoder.decode(""),bean);
        setResult(2,intent);
        if (Hawk.contains(StringDecoder.decode(""))){
            List<ApplicationPackAgeBean> packAgeBeans = Hawk.get(StringDecoder.decode(""));
            boolean isChange = false;
            // Every stored entry with the same uid gets the new application info and traffic. The
            // loop does not stop at the first match, so duplicates are all updated.
            for (int i = 0; i < packAgeBeans.size(); i++) {
                if (packAgeBeans.get(i).getApplicationInfo().uid == bean.getApplicationInfo().uid) {
                    packAgeBeans.get(i).setApplicationInfo(bean.getApplicationInfo());
                    packAgeBeans.get(i).setTraffic(bean.getTraffic());
                    isChange =true;
                }
            }
            if (!isChange) {
                // A bean with no matching uid is inserted at the front, so the newest app comes
                // first in the saved list.
                packAgeBeans.add(0,bean);
            }
            Hawk.put(StringDecoder.decode(""), packAgeBeans);
        }else {
            List<ApplicationPackAgeBean> packAgeBean=new ArrayList<>();
            packAgeBean.add(bean);
            Hawk.put(StringDecoder.decode(""), packAgeBean);
        }

        //关闭当前页面
        trafficDialog.dismiss();
        finish();
    }

    /**
     * 返回
     */
    @SensorsDataInstrumented
    private void onBackClick(View view){
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @Override
    protected ActivityApplicationPackListBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityApplicationPackListBinding.inflate(layoutInflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after the interrupt lets a loader that is still running read null and
        // skip its own interrupt call.
        if (loadThread!=null){
            loadThread.interrupt();
            loadThread=null;
        }
    }
}
