/*
 * Shows a full-width dialog at the bottom of the screen with a number field prefilled from a value
 * the caller supplies. The caller first calls setTypeAndValue and setListener; onViewCreated then
 * picks title and unit texts by type. The confirm button hands the raw text and the type to the
 * listener, which decides whether to dismiss, while cancel, back press and outside touches close
 * the dialog.
 */
package com.zensaza.traffic.weight;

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

import com.xm.ark.base.utils.toast.ToastUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {
    /**
     * Called on confirm without a null check, so it has to be set before the confirm button is
     * tapped.
     */
    private ConfirmListener listener;
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private EditText trafficInput;
    private TextView titleText;
    private TextView unitText;
    /**
     * Type 1 sets title and unit, 3 and 4 only the title; any other value keeps the layout's
     * texts.
     */
    private int settingType;
    private float initialValue = 0f;

    private void bindViews(View view){

        cancelButton = (TextView)view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView)view.findViewById(R.id.tv_confirm);
        trafficInput = (EditText)view.findViewById(R.id.et_traffic_num);
        titleText = (TextView)view.findViewById(R.id.tv_dialog_title_text);
        unitText = (TextView)view.findViewById(R.id.tv_unit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is rejected; whitespace or non-numeric text reaches the listener
                // unparsed.
                if(TextUtils.isEmpty(trafficInput.getText().toString())){
                    ToastUtils.showSingleToast(context,
                            StringDecoder.decode(""));
                    return;
                }
                // The dialog stays open after confirming.
                listener.onConfirm(trafficInput.getText().toString(), settingType);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setTypeAndValue(int type, float value){
        settingType = type;
        initialValue = value;
    }

    public void setListener(ConfirmListener listener){
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
        Window window = getDialog().getWindow();
        //得到属性集合
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 按设备适配屏幕宽度
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is set again once the window is showing, with the height wrapping the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        switch (settingType){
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
        }

        StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append("" + initialValue);
        // Without this the EditText would restore its saved text after onViewCreated and replace
        // the preset value.
        trafficInput.setSaveEnabled(false);
        // Float to string concatenation, so 0f shows as 0.0 and 12.5f as 12.5.
        trafficInput.setText("" + initialValue);

    }

    public interface ConfirmListener{
        /**
         * value is the field text as typed; type is the settingType given to setTypeAndValue.
         */
        void onConfirm(String value, int type);
    }

}
