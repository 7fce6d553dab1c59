/*
 * The info is an untyped Object, so implementations must cast it themselves.
 */
package com.xm.ark.support.functions.widget;

/**
 * 用新数据更新小组件
 */
public interface IWidgetUpdater {

    void updateWidget(Object info);
}
