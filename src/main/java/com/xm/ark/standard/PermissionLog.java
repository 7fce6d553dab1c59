/*
 * Writes a start line carrying the permission name, and a finish line, into StandardInfo's shared
 * record list.
 */
package com.xm.ark.standard;

/**
 * 权限申请记录: 申请开始时记下权限名, 申请结束时记下结束
 */
public class PermissionLog {

    public void record(String permissionName) {
        StandardInfo.add("permission request: " + permissionName);
    }

    public void clear() {
        StandardInfo.add("permission request finished");
    }
}
