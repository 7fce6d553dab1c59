/*
 * Base class for full-screen dialog fragments whose layout contains a root view with id
 * fl_dialog_root. Tapping that root dismisses the dialog when it is cancelable and touch-outside
 * cancelling is still enabled. Lifecycle and visibility callbacks are forwarded to Sensors Data
 * fragment tracking, so page views are recorded for every subclass.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Reset to true in onCreate, so a subclass must call setCancelOnTouchOutside after
     * super.onCreate for false to stick.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless, title-less style lets the subclass layout fill the window, so its root view
        // plays the part of the area outside the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ViewGroup) view.findViewById(R.id.fl_dialog_root)).setOnClickListener(
                v -> dismissOnRootClick(v));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    private void dismissOnRootClick(View rootView) {
        // Both conditions must hold, so setCancelable(false) blocks dismissal even while
        // cancelOnTouchOutside is true.
        if (isCancelable() && cancelOnTouchOutside) {
            dismiss();
        }
        // The click is reported to analytics whether or not the dialog was dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(rootView);
    }

    protected void setCancelOnTouchOutside(boolean b) {
        cancelOnTouchOutside = b;
    }

    /**
     * getDialog() is null before the dialog is created, so call this from onViewCreated or later;
     * a ColorDrawable of 0 is fully transparent, which lets the layout's own rounded background
     * show.
     */
    protected void setCornerBkgEnable() {
        Window w = getDialog().getWindow();
        w.setBackgroundDrawable(new ColorDrawable(0));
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
