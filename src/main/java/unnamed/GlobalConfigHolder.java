/*
 * Immutable carrier of one GlobalConfigBean: the constructor stores it and getConfig returns that
 * same reference.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 全局配置已更新的事件（EventBus）
 */
public class GlobalConfigHolder {

    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }
}
