package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.EncodedStrings;
import com.obraren.tool.utils.KvStore;

public class ConfigStore {

    private static final String KEY_SWITCH = EncodedStrings.decode("");
    private static int DB_VERSION = -1;

    private static String serverToken;
    private static String tokenKey = EncodedStrings.decode("");
    private static boolean isInitialize = true;

    public static String getToken() {
        if(!TextUtils.isEmpty(serverToken)){
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return serverToken;
        }
        // The stored token is read only once
        if (isInitialize) {
            serverToken = KvStore.getStringWithDefault(tokenKey, "");
            isInitialize = false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return serverToken;
    }

    private static boolean isPdd;
    private static String channel;

    public static String getChannel() {
        return channel;
    }

    public static String getSubChannel() {
        return channel;
    }

    public static String getUserKey() {
        return getToken();
    }

    public static void setChannel(String ppcc) {
        channel = ppcc;
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void setServerToken(String serverToken) {
        ConfigStore.serverToken = serverToken;
        KvStore.putString(tokenKey, serverToken);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    private static boolean sp2 = false;

    private static String sp1 = EncodedStrings.decode("");

    public static boolean isNoticeEnabled() {
        if (!sp2) {
            sp2 = KvStore.getBooleanWithDefault(sp1, false);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sp2;
    }

    public static void setNoticeEnabled(boolean enabled) {
        sp2 = enabled;
        KvStore.putBoolean(sp1, enabled);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static boolean isFlagLoaded() {
        boolean isServerEnabled = KvStore.getBooleanWithDefault(KEY_SWITCH, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isServerEnabled;
    }

    private static String isPddKey = EncodedStrings.decode("");

    public static boolean isRestrictedMode() {
        boolean isPdd = KvStore.getBooleanWithDefault(isPddKey, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isPdd;
    }

    public static void setIsPdd(boolean enabled) {
        isPdd = enabled;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean isLimitedMode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isPdd;
    }

    public static boolean getSp0() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sp0;
    }

    public static void setIsPdd0(boolean isPdd0) {
        KvStore.putBoolean(isPddKey, isPdd0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setServerEnabled(boolean enabled) {
        KvStore.putBoolean(KEY_SWITCH, enabled);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static boolean sp0 = true;
    private static boolean sp0Set;

    public static void setSp0(boolean enabled) {
        sp0 = enabled;
        sp0Set = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isSp0Set() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sp0Set;
    }
}
