/*
 * Static afterReceive has an empty body, so calling it has no effect.
 */
package unnamed;

/**
 * 扫描结果广播接收之后的挂钩点；本应用在此不做额外处理
 */
public class ScanReceiverHook {

    public static void afterReceive() {
    }
}
