/*
 * DialogFragment base that inflates its content through the subclass's binding, then runs initView
 * and initData once the view exists. In onStart it clears the window background and sets the width
 * to the screen width minus twice getDialogOffset, with the height wrapping the content.
 */
package com.quavafen.stepaward.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * 基于 ViewBinding 的弹窗基类：创建绑定作为弹窗内容，左右各留 {@link #getDialogOffset()} 的边距
 */
public abstract class BaseFragmentDialog<VB extends ViewBinding> extends DialogFragment {

    protected VB mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = createBinding(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown without a dialog, and then the window step
        // is skipped.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Transparent, so only the binding's own background shows instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: a 1080 px wide screen and an offset of 60 give 1080 - 120 = 960 px; with
            // the default 0 the dialog spans the full width.
            int width = getResources().getDisplayMetrics().widthPixels - 2 * getDialogOffset();
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 弹窗左右边距，单位 px
     */
    protected int getDialogOffset() {
        return 0;
    }

    protected abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent);

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();
}
