/*
 * Names the permission kinds a web page may request; its one value is LOCATION.
 */
package com.xm.wifi.web.data;

/**
 * 网页打开时需要申请的权限类型
 */
public enum WebPermissionType {
    LOCATION
}
