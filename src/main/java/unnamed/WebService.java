/*
 * ARouter provider interface; callers read the network environment, endpoints and common request
 * parameters from an implementation. Every getter takes no arguments, so the implementation
 * decides each value on its own.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 网络配置提供者：网络模式、域名与基础地址、产品ID、渠道，以及公共请求参数中的用户与设备信息
 */
public interface WebService extends IProvider {

    /**
     * 网络模式，0 为测试环境
     */
    int getNetMode();

    String getHost();

    String getAlternateHost();

    String getBaseUrl();

    String getAlternateBaseUrl();

    String getTestBaseUrl();

    /**
     * 测试环境的原始配置数据
     */
    String getTestConfig();

    /**
     * 正式环境的原始配置数据
     */
    String getOnlineConfig();

    String getPrdId();

    String getDefaultChannel();

    String getChannelId();

    /**
     * 是否禁止读取 Android ID
     */
    boolean isDisableAndroidId();

    String getUserInfo();

    String getUserExtra();

    String getOaid();

    String getExtraParam();

    String getExtraFlag();

    String getExtraInfo();
}
