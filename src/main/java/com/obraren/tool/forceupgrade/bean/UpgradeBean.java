/*
 * Plain holder of upgrade info with a getter and setter per field; fields keep Java defaults (0,
 * false, null) until they are set.
 */
package com.obraren.tool.forceupgrade.bean;

/**
 * 升级信息：新包地址、不需要升级的最高版本号、是否强制升级
 */
public class UpgradeBean {

    /**
     * 不高于该版本号的安装包不是新版本
     */
    private int maxVersion;

    /**
     * Read by CheckUpgradeDialog: when true, the dialog hides skip and can't be cancelled.
     */
    private boolean isNeedForceUpdate;

    /**
     * 新包的下载地址
     */
    private String url;

    public int getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public boolean getIsNeedForceUpdate() {
        return isNeedForceUpdate;
    }

    public void setIsNeedForceUpdate(boolean isNeedForceUpdate) {
        this.isNeedForceUpdate = isNeedForceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
