/*
 * Router-provided service that supplies app and device identity strings: IDs, channel, version,
 * key and package name.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppInfoProvider extends IProvider {
    String getAppId();
    String getChannel();
    String getVersionName();
    String getAppKey();
    String getUserId();
    String getDeviceId();
    String getPackageName();
}
