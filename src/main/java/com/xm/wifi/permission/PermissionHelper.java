/*
 * Requests runtime permissions by group through PermissionUtils. When every permission in the
 * group is already granted, onGranted runs at once and no request is made. The callback may be
 * null, and the request is still made.
 */
package com.xm.wifi.permission;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * 按权限组申请运行时权限
 */
public class PermissionHelper {

    public enum PermissionGroup {
        /**
         * Fine and coarse location are asked for together as one group.
         */
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        private final String[] permissions;

        PermissionGroup(String... permissions) {
            this.permissions = permissions;
        }
    }

    /**
     * @param callback 申请结果回调，可为空
     */
    public static void requestPermission(PermissionUtils.SimpleCallback callback, PermissionGroup group) {
        if (PermissionUtils.isGranted(group.permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        PermissionUtils request = PermissionUtils.permission(group.permissions);
        if (callback != null) {
            request.callback(callback);
        }
        request.request();
    }
}
