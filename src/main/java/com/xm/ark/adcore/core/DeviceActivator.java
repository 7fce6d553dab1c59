package com.xm.ark.adcore.core;

/**
 * 设备激活器
 */
public interface DeviceActivator {
}
