/*
 * Wraps the default EventBus. Register and unregister skip null subscribers, and they do nothing
 * when the subscriber is already registered or was never registered.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: EventBus 注册、反注册，避免重复注册
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
