/*
 * Shows a centred dialog that only its two buttons close, with background and bottom text chosen
 * by delete mode. Outside delete mode the open button asks AppOpsManager whether an operation is
 * allowed for this app's uid and package and, if not, starts an activity from a decoded intent
 * action with request code 10; either way it then dismisses. setDeleteMode must be called before
 * the view is created, because onViewCreated reads it once to pick the background.
 */
package com.zensaza.traffic.weight;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.umeng.socialize.utils.ContextUtil;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficPermisDialog extends DialogFragment {

    private Activity activity;
    private Context context;
    private ImageView backgroundImage;
    private TextView openButton;
    private ImageView closeButton;
    private TextView bottomText;
    // 是否是数据删除，默认不是，为false
    private boolean deleteMode = false;

    public TrafficPermisDialog(Activity activity){
        this.activity = activity;
    }

    /**
     * The no-argument constructor lets the framework recreate the fragment, which then starts with
     * deleteMode false.
     */
    public TrafficPermisDialog(){
    }

    private void bindViews(View v){
        backgroundImage = (ImageView)v.findViewById(R.id.iv_bg_img);
        openButton = (TextView)v.findViewById(R.id.tv_to_open);
        closeButton = (ImageView)v.findViewById(R.id.iv_close);
        bottomText = (TextView) v.findViewById(R.id.tv_bottom_text);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除的时候，直接跳出，不需要权限的验证
                if(!deleteMode){

                    // Defaults to allowed, so below KITKAT no check runs and no activity is
                    // started.
                    boolean hasPermission = true;
                    // 判断是否有权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                        int mode = appOps.checkOpNoThrow(StringDecoder.decode(""), android.os.Process.myUid(), ContextUtil.getPackageName());
                        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not
                        // granted.
                        hasPermission = (mode == AppOpsManager.MODE_ALLOWED);
                    }

                    if(!hasPermission) {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(intent, 10);
                    }
                }

                // Runs in every case, also right after the activity has been started.
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Uses the views found in bindViews, so it only works after onViewCreated.
     */
    public void showAppBackground(){
        backgroundImage.setImageResource(R.mipmap.icon_traffic_permis_app_bg);
        bottomText.setText(StringDecoder.decode(""));

    }

    public void showDeleteBackground(){

        backgroundImage.setImageResource(R.mipmap.icon_traffic_permiss_del_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The click handler reaches the system service through this context, so clicks rely on the
        // view having been created.
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and touches outside do not close it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        //得到属性集合
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        if(deleteMode){
            showDeleteBackground();

        }else {
            showAppBackground();

        }
    }


    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }
}
