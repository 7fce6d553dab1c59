/*
 * Abstract base for a reward dialog panel: the constructor inflates the subclass layout, then
 * subclasses look up views with findView and fill them in bindData.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class BaseRewardContainer {

    RewardDialogListener listener;
    private final View rootView;

    public BaseRewardContainer(Context context,
                               ViewGroup container,
                               RewardDialogListener listener) {
        this.listener = listener;
        // This runs before subclass fields are set, so getLayoutId must not read them; the view is
        // not attached, so the caller adds getRootView to a parent.
        rootView = LayoutInflater.from(context)
                .inflate(getLayoutId(), container, false);
    }

    public <T extends View> T findView(@IdRes int resId) {
        return rootView == null ? null : rootView.findViewById(resId);
    }

    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }

    @LayoutRes
    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean bean);
}
