/*
 * Callback reporting a login's outcome: success carries no data, failure carries a message.
 */
package unnamed;

/**
 * 登录结果回调
 */
public interface LaunchCallback {

    void onLoginSuccess();

    void onLoginFailed(String message);
}
