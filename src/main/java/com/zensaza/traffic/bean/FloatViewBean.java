package com.zensaza.traffic.bean;

/**
 * 悬浮球的状态，FloatWindowManager 持有一份
 */
public class FloatViewBean {
}
