package unnamed;

/**
 * 风控引擎返回 aid 的监听
 */
public interface AidListener {
    void onAidResult(int code, String aid);
}
