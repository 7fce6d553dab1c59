/*
 * Single-method callback that receives true for foreground and false for background.
 */
package unnamed;

/**
 * 应用前后台状态回调
 */
public interface AppStateCallback {

    void onAppStateChanged(boolean isForeground);
}
