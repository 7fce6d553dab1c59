package com.rn.io.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.ConfigStore;
import unnamed.FlagHolder;

public class DelayedCheck {
    public static void checkDelayed(ResultCallback callback) {
        if (ConfigStore.isFlagLoaded()) {
            ThreadUtils.runInUIThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!DailyState.isChecked() && FlagHolder.isEnabled()) {
                        callback.onResult(false);
                    } else {
                        callback.onResult(true);
                    }
                }
            }, 5000);
        } else {
            callback.onResult(false);
        }
    }
    public interface ResultCallback {
        void onResult(boolean isAllowed);
    }
}
