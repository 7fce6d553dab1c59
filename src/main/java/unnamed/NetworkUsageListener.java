package unnamed;

/**
 * 网络状态与流量剩余的监听
 */
public interface NetworkUsageListener {
    /**
     * @param networkType 网络类型
     * @param networkName WiFi 名或移动网络制式
     * @param remaining   套餐剩余流量的文字
     * @param lowRemaining 剩余是否已低于提醒值
     */
    void onUsageUpdate(String networkType, String networkName, String remaining, boolean lowRemaining);
}
