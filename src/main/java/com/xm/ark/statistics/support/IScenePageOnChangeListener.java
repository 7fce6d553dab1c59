/*
 * Remembers, for each ViewPager page position, the scene ad path that was current when that page
 * was last selected, and tells the page's callback whether the path has changed since then.
 * Subclasses supply the callback for a position and the current path. On each selection the
 * current path is compared with the stored path, or with defaultPath on a first visit, and is then
 * stored for that position. currentPosition is updated last, and then the onPageChanged hook runs.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    private int currentPosition;
    private Map<Integer, SceneAdPath> pathsByPosition = new HashMap<>();
    private SceneAdPath defaultPath;

    /**
     * Returns true only when both paths are non-null and have equal activity entrance and activity
     * source, so a null on either side counts as a change.
     */
    private boolean isSameScenePath(SceneAdPath a, SceneAdPath b) {
        boolean isNotNull = a != null && b != null;
        return isNotNull
                && Objects.equals(b.getActivityEntrance(), a.getActivityEntrance())
                && Objects.equals(b.getActivitySource(), a.getActivitySource());
    }

    @Override
    public void onPageSelected(int position) {
        ScenePathChangeCallback pageCallback = getPageCallback(position);
        SceneAdPath currentPath = getCurrentPath();
        if (pageCallback != null) {
            SceneAdPath currentKeepPath = pathsByPosition.get(position);
            // A position with nothing stored yet is compared against defaultPath, so its first
            // selection reports a change unless the current path matches that default.
            boolean isChanged = !isSameScenePath(currentPath, currentKeepPath == null ? defaultPath : currentKeepPath);
            pageCallback.onPathChanged(currentPath, isChanged);
        }
        // Stored only after the callback runs, so the callback always compares against the
        // previous visit. The path is stored even when the callback is null.
        pathsByPosition.put(position, new SceneAdPath(currentPath));
        currentPosition = position;
        onPageChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public abstract ScenePathChangeCallback getPageCallback(int position);

    public abstract SceneAdPath getCurrentPath();

    /**
     * Empty hook that runs after currentPosition has been updated, for subclasses that react to
     * any page switch.
     */
    public void onPageChanged() {}
}
