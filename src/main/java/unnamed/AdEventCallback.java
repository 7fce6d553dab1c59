/*
 * Callback notified when an activity starts and again when it finishes.
 */
package unnamed;

public interface AdEventCallback {

    /**
     * 开始活动
     */
    void onStart();

    /**
     * 活动完成
     */
    void onFinish();
}
