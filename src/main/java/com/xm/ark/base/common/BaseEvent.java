/*
 * Generic immutable event carrying an int type code and a payload, both fixed at construction.
 * Subclasses pick the payload type.
 */
package com.xm.ark.base.common;

/**
 * 描述: EventBus 事件的基类：事件类型与数据
 */
public class BaseEvent<T> {

    private final int what;
    private final T data;

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
