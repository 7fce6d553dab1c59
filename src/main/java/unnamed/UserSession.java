/*
 * Static helpers keep the token through ConfigStore and the account and user ID in KvStore under
 * fixed keys.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.tool.utils.KvStore;

/**
 * 登录用户信息：令牌存于 {@link ConfigStore}，账号与用户ID存于本地
 */
public class UserSession {

    private static final String KEY_ACCOUNT = "user_session_account";
    private static final String KEY_USER_ID = "user_session_user_id";

    /**
     * 保存登录信息，令牌为空时保留原令牌
     */
    public static void saveLoginInfo(String token, String account, String userId) {
        // Only null keeps the previous token; an empty string is still written.
        if (token != null) {
            saveToken(token);
        }
        KvStore.putString(KEY_ACCOUNT, account);
        KvStore.putString(KEY_USER_ID, userId);
    }

    public static void saveToken(String token) {
        ConfigStore.setServerToken(token);
    }

    public static String getToken() {
        return ConfigStore.getToken();
    }

    public static String getUserId() {
        return KvStore.getString(KEY_USER_ID);
    }

    /**
     * 已登录时返回令牌，未登录时为空
     */
    public static String isLoggedIn() {
        String token = getToken();
        // A null token comes back as an empty string, so the result is never null.
        return TextUtils.isEmpty(token) ? "" : token;
    }
}
