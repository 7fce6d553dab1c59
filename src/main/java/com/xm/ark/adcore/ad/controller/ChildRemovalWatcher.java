/*
 * Calls a callback when a view disappears from a parent ViewGroup, with two ways of watching. When
 * a child is given, it installs the parent's hierarchy-change listener and fires only when that
 * exact child instance is removed. Without a child, it adds a zero-sized ObservableRemoveView to
 * the parent and fires on that view's removal event. In both paths, exceptions thrown by the
 * callback are caught and dropped.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/**
 * 重置的广告组件移除监听
 *
 */
public class ChildRemovalWatcher {

    /**
     * 监听页面上回退重置View的移除
     *
     * @param child    动态添加的子组件
     * @param callback 监听牌被移除
     */
    public static void watchChildRemoval(final ViewGroup parent, final View child, final ObservableRemoveView.RemoveCallback callback) {
        // A null parent leaves nothing to watch, so no listener is installed and the callback
        // never fires.
        if (parent == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (child != null) {
            // ViewGroup keeps a single hierarchy-change listener, so this replaces any listener
            // the parent already had.
            parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View v) {
                    if (callback != null) {
                        // Compared by identity, so removing any other child does not trigger the
                        // callback.
                        if (child == v) {
                            try {
                                callback.onRemoved();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        final ObservableRemoveView watcherView = new ObservableRemoveView(parent.getContext());
        // Width and height of 0 keep this marker view from taking space in the parent.
        parent.addView(watcherView, 0, 0);
        watcherView.setRemoveListener(() -> {
            if (callback != null) {
                try {
                    callback.onRemoved();
                } catch (Exception ignored) {
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
