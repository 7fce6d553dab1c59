/*
 * LiveData whose setValue may be called from any thread: on the main thread it sets at once, and
 * elsewhere it hands the value to postValue, which delivers it later on the main thread.
 */
package com.obraren.tool.base.live;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 页面可观察的数据：任意线程都可设值，随页面生命周期观察
 */
public class Live<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            // postValue keeps only the latest pending value, so several quick sets from other
            // threads may reach observers as one.
            postValue(value);
        }
    }

    /**
     * 在页面可见期间观察数据
     */
    public void observeValue(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        observe(owner, observer);
    }
}
