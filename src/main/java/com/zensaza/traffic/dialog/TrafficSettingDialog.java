/*
 * Shows a bottom-pinned dialog for entering one traffic-related number, and the wording it shows
 * depends on dialogType. onCreateView captures the context and makes the window transparent and
 * full width. onViewCreated wires the buttons, sets the title (and for one type also the unit),
 * then prefills the field from inputValue. Confirming with text hands the raw string and
 * dialogType to the listener and leaves the dialog open; cancelling only dismisses. The lifecycle
 * overrides also report each event to the Sensors Data tracking helpers.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.PreferenceUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {

    /**
     * Written into the field as "" + inputValue, so the default 0F shows as "0.0" and the field
     * starts non-empty.
     */
    private float inputValue = 0F;

    private TextView cancelButton;
    private TextView confirmButton;
    private EditText inputEdit;
    private TextView titleText;
    private TextView unitText;

    /**
     * Defaults to 0, which matches no case in onViewCreated and leaves the layout's own title and
     * unit text.
     */
    private int dialogType;
    private Context context;

    private OnSettingConfirmListener listener;

    private void initViews(View view) {
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        inputEdit = view.findViewById(R.id.et_traffic_num);
        titleText = view.findViewById(R.id.tv_dialog_title_text);
        unitText = view.findViewById(R.id.tv_unit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null or zero length, so only a fully cleared field
                // shows the toast; an untouched field still sends "0.0".
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {

                    PreferenceUtils.showToast(context, StringDecoder.decode(""));
                } else {
                    // The listener must be set by then, and it gets the text unparsed together
                    // with dialogType, so one listener can tell the types apart.
                    listener.onConfirm(inputEdit.getText().toString(), dialogType);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnSettingConfirmListener {
        /**
         * trafficMB is the raw field text, for example "0.0" or "12"; callers parse it themselves.
         */
        void onConfirm(String trafficMB, int dialogType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the full width again once the dialog is started, and lets the height fit the
        // content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Type 1 changes both title and unit label; types 3 and 4 change only the title and keep
        // the layout's unit.
        switch (dialogType) {
            case 1:
                titleText.setText(StringDecoder.decode(""));
                unitText.setText(StringDecoder.decode(""));
                break;
            case 3:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 4:
                titleText.setText(StringDecoder.decode(""));
                break;
            default:
                break;
        }

        StringDecoder.decode("");
        String inputSumValue = "" + inputValue;
        // Turning off the EditText's own state saving keeps a recreated view from restoring old
        // text over the value set on the next line.
        inputEdit.setSaveEnabled(false);
        inputEdit.setText("" + inputValue);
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
