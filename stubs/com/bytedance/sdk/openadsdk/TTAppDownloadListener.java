// Stand-in for the ByteDance/Pangle ad SDK's TTAppDownloadListener (com.bytedance.sdk.openadsdk), which can't be had:
// the download-progress listener set on loaded ads. The stand-in loads no ad, so it never calls it; the
// callbacks are default methods so that an implementation overrides just the ones it needs.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    default void onIdle() {
    }

    default void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    default void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    default void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    default void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    default void onInstalled(String fileName, String appName) {
    }
}
