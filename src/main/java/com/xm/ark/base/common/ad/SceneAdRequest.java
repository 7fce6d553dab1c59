/*
 * Describes one ad request: an id string plus a SceneAdPath of its own. That path object is
 * created once and never replaced. setAdPath and the entrance and source setters copy values into
 * it, so a path passed in stays separate from the request's copy.
 */
package com.xm.ark.base.common.ad;

/**
 * 描述: 一次广告请求：产品广告位 id 与场景路径（活动入口、活动来源）
 */
public class SceneAdRequest {

    private final String adProductId;
    private final SceneAdPath adPath = new SceneAdPath();

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        setAdPath(adPath);
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * 广告位 id 的数值，不是数字时为 -1
     */
    public int getSceneAdIdInt() {
        // For example, "123" yields 123. "abc" or a null id throws NumberFormatException, and the
        // method returns -1.
        try {
            return Integer.parseInt(adProductId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath path) {
        // A null path is ignored and the current values are kept; on a new request these are both
        // null.
        if (path != null) {
            adPath.setActivityEntrance(path.getActivityEntrance());
            adPath.setActivitySource(path.getActivitySource());
        }
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
