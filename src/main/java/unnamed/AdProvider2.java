/*
 * ARouter provider contract reporting an ad source's name, readiness, enablement, position, app id
 * and SDK version.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdProvider2 extends IProvider {
    String getSourceName();
    boolean isReady();
    StatEventCallback getAdConfig();

    String getPosId();

    boolean isEnabled();

    String getAppId();

    String getSdkVersion();
}
