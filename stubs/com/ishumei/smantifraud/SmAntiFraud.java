/*
 * Stand-in for the Shumei anti-fraud device-id SDK (SmAntiFraud), which is not served.
 * It ignores the options and the callback it is given. There is no Shumei server: no device id is
 * issued (getDeviceId answers ""), and the server-id callback is never called.
 */
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SmAntiFraud {

    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect = new HashSet<>();

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }

    public static boolean create(Context context, SmOption smOption) {
        return true;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
    }

    public static String getDeviceId() {
        return "";
    }
}
