/*
 * Subscribes to app state messages sent on MessageBus under one fixed key, with the state number
 * as an Integer payload. A null owner is replaced by one shared owner that stays RESUMED, so those
 * subscriptions are never removed by a lifecycle.
 */
package com.obraren.tool.core.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.obraren.step_obraren.StringDecoder;

/**
 * 应用状态消息的订阅入口。状态由 ActivityLifecycleTracker 经 {@link MessageBus} 发出：
 * 1 创建、2 开始、3 恢复、4 暂停、5 停止、6 销毁、11 回到前台、12 退到后台
 */
public class BusManager {

    /**
     * 应用状态消息的 key，与发送方相同
     */
    private static final String APP_STATE = StringDecoder.decode("");

    /**
     * Created on the first subscription with a null owner, then shared by every later one.
     */
    private static LifecycleOwner foreverOwner;

    /**
     * 订阅应用状态
     *
     * @param owner 订阅跟随的生命周期；为空时一直订阅
     */
    public static void observe(LifecycleOwner owner, Observer<Integer> observer) {
        MessageBus.subscribe(APP_STATE, owner != null ? owner : getForeverOwner(), Integer.class, observer);
    }

    private static synchronized LifecycleOwner getForeverOwner() {
        if (foreverOwner == null) {
            foreverOwner = new ForeverOwner();
        }
        return foreverOwner;
    }

    /**
     * 始终处于活跃状态的生命周期，用于不跟随页面的订阅
     */
    private static final class ForeverOwner implements LifecycleOwner {
        /**
         * createUnsafe skips LifecycleRegistry's main-thread check, so this owner can be built and
         * set from any thread.
         */
        private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        ForeverOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
