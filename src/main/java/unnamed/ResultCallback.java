/*
 * Single-method callback reporting a success flag together with a result string.
 */
package unnamed;

/**
 * 结果回调：是否成功与结果值
 */
public interface ResultCallback {
    void onResult(boolean success, String result);
}
