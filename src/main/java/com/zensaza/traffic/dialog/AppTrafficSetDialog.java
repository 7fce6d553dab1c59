/*
 * Shows a dialog, pinned to the bottom of the screen, where the user types a traffic amount for
 * one installed app, with that app's icon and label shown above the field. The caller must pass
 * the app bean through setPackageBean and a listener through setOnTrafficSetListener before the
 * view is created, because onViewCreated reads the bean at once and a confirm with text calls the
 * listener. onCreateView captures the context and sets up a transparent, full-width window.
 * onViewCreated then wires the buttons and fills in the icon and title. The lifecycle overrides
 * also report each event to the Sensors Data tracking helpers.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.PreferenceUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

public class AppTrafficSetDialog extends DialogFragment {

    private ImageView appIcon;
    private TextView titleText;
    private EditText trafficInput;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * Taken from the inflater in onCreateView, so it is null until the view exists; the toast and
     * the icon and label loading depend on it.
     */
    private Context context;
    private OnTrafficConfirmListener listener;
    private ApplicationPackAgeBean appBean;

    /**
     * Must run after inflation, since every lookup reads the inflated layout; the fields stay null
     * until then.
     */
    private void initViews(View view) {
        appIcon = view.findViewById(R.id.iv_app_img);
        titleText = view.findViewById(R.id.tv_title_text);
        trafficInput = view.findViewById(R.id.et_traffic_num);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The text is passed through as typed, not parsed, so a value such as "50" reaches
                // the listener as the string "50".
                String inputText = trafficInput.getText().toString();

                // Only a zero-length entry is caught: a single space counts as input and goes on
                // to the listener.
                if (inputText.equals("")) {
                    PreferenceUtils.showToast(context, StringDecoder.decode(""));
                } else {
                    // The dialog is not dismissed here, so it stays open after a confirm unless
                    // the listener closes it.
                    listener.onConfirm(trafficInput.getText().toString(), appBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnTrafficSetListener(OnTrafficConfirmListener listener) {
        this.listener = listener;
    }

    public void setPackageBean(ApplicationPackAgeBean bean) {
        this.appBean = bean;
    }

    /**
     * Gets the raw input text and the same bean handed to setPackageBean, so one listener can
     * serve several apps.
     */
    public interface OnTrafficConfirmListener {
        void onConfirm(String trafficMB, ApplicationPackAgeBean bean);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();

        View view = inflater.inflate(R.layout.dialog_app_traffic_set, container, false);

        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Bottom gravity plus full width makes the window span the screen's width along its lower
        // edge.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the full width again once the dialog is started, and lets the height follow the
        // content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The icon is loaded from the installed package's ApplicationInfo through the
        // PackageManager, so the bean must already be set and carry PackageInfo.
        Glide.with(context).load(appBean.getPackageInfo().applicationInfo.loadIcon(context.getPackageManager())
        ).into(appIcon);
        titleText.setText(appBean.getPackageInfo().applicationInfo.loadLabel(context.getPackageManager()));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
