/*
 * A single no-argument callback that implementers receive when a flow ends.
 */
package unnamed;

/**
 * 流程结束回调
 */
public interface FinishCallback {

    void onFinish();
}
