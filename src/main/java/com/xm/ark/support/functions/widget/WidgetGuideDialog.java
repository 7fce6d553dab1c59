/*
 * Guide dialog offering to add the widget. show() builds a DialogBean, from the caller's Builder
 * or an empty default, attaches the callback and shows the fragment. onViewCreated fills the image
 * and texts only where values are set, so layout defaults remain otherwise. The main button
 * reports an event, asks AppWidgetUtils to add the widget shortcut and dismisses, while the close
 * icon only dismisses. Every dismissal persists a ticked checkbox through WidgetSpUtil and then
 * notifies the callback.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 小组件引导弹框，
 *
 */
public class WidgetGuideDialog extends BaseDialog {

    /**
     * Assigned in onViewCreated and read in onDismiss, so the view must have been created before
     * dismissal.
     */
    private CheckBox checkBox;
    /**
     * Set in show() before the fragment is shown; it receives every dismissal.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Set in show() and read in onViewCreated; it is never null when created through show().
     */
    private DialogBean dialogBean;

    /**
     * @param dialogBuilder             弹框样式  为null  默认
     * @param onDismissListener         弹框关闭回调
     */
    public static void show(FragmentManager fragmentManager,
                            @Nullable WidgetGuideDialog.Builder dialogBuilder,
                            WidgetApi.CheckCallback onDismissListener) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        // An empty default bean has imgRes 0 and all texts null, which leaves every layout default
        // untouched.
        dialog.dialogBean = dialogBuilder == null ? new DialogBean() : dialogBuilder.build();
        dialog.dismissListener = onDismissListener;
        // The class's simple name is used as the fragment tag.
        dialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        View view = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        // A ticked checkbox is written through WidgetSpUtil before the listener runs, so the
        // callback already sees the stored flag.
        if (checkBox.isChecked()) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).setFlagTrue();
        }

        // Reached for the button, the close icon and any other dismissal alike.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //阻止点击透传
        view.findViewById(R.id.content_view).setClickable(true);

        // 0, the default, and negative values keep the image defined in the layout.
        int img = dialogBean.getImgRes();
        if (img > 0) {
            ImageView ivImg = view.findViewById(R.id.iv_img);
            ivImg.setImageResource(img);
        }

        // Kept in a field because onDismiss reads its checked state.
        checkBox = view.findViewById(R.id.checkbox);
        TextView tvBtn = view.findViewById(R.id.tv_btn);
        //标题
        setTextIfNotEmpty(dialogBean.getTitle(), view.findViewById(R.id.tv_title));
        //描述
        setTextIfNotEmpty(dialogBean.getDesc(), view.findViewById(R.id.tv_desc));
        //按钮
        setTextIfNotEmpty(dialogBean.getBtnText(), tvBtn);
        //多选框
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);

        // The main button adds the widget and then dismisses.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOnRootClick(v);
            }
        });

        // The close icon only dismisses and adds nothing.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked(v);
            }
        });
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        // dismiss() leads to onDismiss, which saves the checkbox and notifies the callback.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The event is reported first, then the shortcut is requested with the view's context, and
     * only then is the dialog dismissed, so the request is made while the fragment is still
     * attached.
     */
    @SensorsDataInstrumented
    private void dismissOnRootClick(View v) {
        //上报
        StatisticsManager.getInstance(getContext()).trackPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        //添加组件
        AppWidgetUtils.addAppWidgetShortCuts(v.getContext());
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Null or empty content leaves the layout's own text in place.
     */
    private void setTextIfNotEmpty(String content, TextView textView) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    /**
     * Unset fields stay 0 or null, which the dialog treats as "use the layout default". Each
     * setter returns this so calls can be chained.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        /**
         * Callers normally hand the Builder to show(), which calls this itself.
         */
        public DialogBean build() {
            return new DialogBean(this);
        }
    }

    /**
     * Immutable once created: there are no setters, and the private constructors mean only show()
     * and Builder.build() create instances.
     */
    public static class DialogBean {
        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        private DialogBean() {
        }

        private DialogBean(Builder builder) {
            imgRes = builder.imgRes;
            title = builder.title;
            desc = builder.desc;
            btnText = builder.btnText;
            checkBoxText = builder.checkBoxText;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }
    }
}
