/*
 * Told a selected page's current scene path and whether it changed.
 */
package com.xm.ark.statistics.support;

import com.xm.ark.base.common.ad.SceneAdPath;

public interface ScenePathChangeCallback {

    void onPathChanged(SceneAdPath currentPath, boolean isChanged);
}
