package com.xm.trafficfengye;

import android.content.Context;

import unnamed.WebService;

/**
 * The app's own network settings, handed out by ProviderRouter.getProvider(): every host and base
 * URL points at this machine, with the app's product id and channel. No test environment, no
 * config data, no signed-in user and no OAID service: those values are empty.
 */
public class AppWebService implements WebService {

    /** Host and base URL of every API request. */
    static final String BASE_URL = "http://127.0.0.1/";
    /** The product id that the requests carry. */
    static final String PRODUCT_ID = "10001";
    /** The channel of this build (numeric, as the channel id is read as a number). */
    static final String CHANNEL = "10000";
    /** Net mode 1: the online environment (0 is the test one). */
    static final int NET_MODE_ONLINE = 1;

    @Override
    public void init(Context context) {
    }

    @Override
    public int getNetMode() {
        return NET_MODE_ONLINE;
    }

    @Override
    public String getHost() {
        return BASE_URL;
    }

    @Override
    public String getAlternateHost() {
        return BASE_URL;
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }

    @Override
    public String getAlternateBaseUrl() {
        return BASE_URL;
    }

    @Override
    public String getTestBaseUrl() {
        return BASE_URL;
    }

    @Override
    public String getTestConfig() {
        return "";
    }

    @Override
    public String getOnlineConfig() {
        return "";
    }

    @Override
    public String getPrdId() {
        return PRODUCT_ID;
    }

    @Override
    public String getDefaultChannel() {
        return CHANNEL;
    }

    @Override
    public String getChannelId() {
        return CHANNEL;
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public String getUserInfo() {
        return "";
    }

    @Override
    public String getUserExtra() {
        return "";
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public String getExtraParam() {
        return "";
    }

    @Override
    public String getExtraFlag() {
        return "";
    }

    @Override
    public String getExtraInfo() {
        return "";
    }
}
