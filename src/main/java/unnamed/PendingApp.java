/*
 * Plain getter and setter record of an app awaiting installation: its package name, the click time
 * in wall-clock milliseconds and the ad as JSON text, plus an expiry test.
 */
package unnamed;

/**
 * 点击广告后等待安装的应用（{@link InstallTracker} 持久化保存）
 */
public class PendingApp {

    /**
     * 点击后超过该时长仍未安装则不再检测
     */
    private static final long EXPIRE_MILLIS = 24 * 60 * 60 * 1000L;

    private String packageName;
    private long timestamp;
    private String adJson;

    public boolean isExpired() {
        // The test is strictly greater than 24 hours: a record stamped exactly 86,400,000 ms ago
        // still counts as live, while an unset timestamp of 0 counts as expired.
        return System.currentTimeMillis() - timestamp > EXPIRE_MILLIS;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAdJson() {
        return adJson;
    }

    public void setAdJson(String adJson) {
        this.adJson = adJson;
    }
}
