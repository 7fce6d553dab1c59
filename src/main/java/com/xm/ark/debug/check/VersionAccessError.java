/*
 * Extends Error rather than Exception, so ordinary catch (Exception) blocks do not stop it.
 */
package com.xm.ark.debug.check;

/**
 * 广告源模块版本过低：提示之后在主线程抛出，结束应用
 */
public class VersionAccessError extends Error {

    public VersionAccessError(String message) {
        super(message);
    }
}
