// Stand-in for the Tencent GDT ad SDK's app info of a native download ad (com.qq.e.ads.nativ), which can't be
// had: the values TencentNativeAdapter shows (version, author, privacy, permissions). No instance is handed out.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getVersionName();

    String getAuthorName();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
