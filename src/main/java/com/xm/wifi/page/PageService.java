package com.xm.wifi.page;

/**
 * 网页打开应用内页面的服务
 */
public interface PageService {

    /**
     * 由服务自己打开页面
     *
     * @return true 表示已打开
     */
    boolean doLaunch(String url);

    /**
     * 该页面是否由壳 Activity 承载的 Fragment 页面
     */
    boolean checkLaunchARouterShellActivity(String url);

    /**
     * 用壳 Activity 打开 Fragment 页面
     */
    void launchARouterShellActivity(String url);
}
