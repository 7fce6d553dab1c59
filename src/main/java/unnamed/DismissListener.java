/*
 * A single no-argument callback that implementers receive on dismissal.
 */
package unnamed;

/**
 * 悬浮球关闭后的回调
 */
public interface DismissListener {
    void onDismiss();
}
