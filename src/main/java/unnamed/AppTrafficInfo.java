/*
 * Immutable record of one app's traffic: package name, app name and byte count are fixed in the
 * constructor and only read through getters.
 */
package unnamed;

/**
 * 一个应用在一段时间内用掉的流量（字节）
 */
public class AppTrafficInfo {
    private final String packageName;
    private final String appName;
    private final long traffic;

    public AppTrafficInfo(String packageName, String appName, long traffic) {
        this.packageName = packageName;
        this.appName = appName;
        this.traffic = traffic;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public long getTraffic() {
        return traffic;
    }
}
