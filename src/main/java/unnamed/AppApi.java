package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.android.model.bean.GroupInfoBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.step_obraren.EncodedStrings;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.KvStore;

import java.util.List;
import java.util.Random;

import org.json.JSONException;

public class AppApi {

    private static volatile AppApi sInstance;

    private AppApi() {
    }

    public static AppApi getInstance() {
        if (sInstance == null) {
            synchronized (AppApi.class) {
                if (sInstance == null) {
                    sInstance = new AppApi();
                }
            }

        }
        return sInstance;
    }

    public void uploadStatus(boolean enabled, String value, IResponse<JSONObject> response) {
        NetworkRequest.post(ApiParams.getUrl(EncodedStrings.decode("")))
                .param(EncodedStrings.decode(""), value)
                .param(EncodedStrings.decode(""), enabled)
                .param(EncodedStrings.decode(""), ConfigStore.getSp0())
                .execute(response);
    }

    public void fetchGroupInfoList(IResponse<List<GroupInfoBean>> response) {
        NetworkRequest.get(ApiParams.getUrl(EncodedStrings.decode("")))
                .execute(response);
    }

    public void reportDeviceInfo(Context context, Invokable<kotlin.Unit> onComplete) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(EncodedStrings.decode(""));
        int simReady = 0;
        // SIM state 0 is unknown, 1 is absent
        if (telephonyManager != null && telephonyManager.getSimState() != 0 && telephonyManager.getSimState() != 1) {
            simReady = 1;
        }
        Random random = new Random();
        int settingValue = -1;
        try {
            settingValue = Settings.Global.getInt(context.getContentResolver(),
                    EncodedStrings.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        boolean deviceFlagged = ProviderRouter.getInstance().getDeviceService().isDeviceFlagged();
        boolean environmentFlagged = ProviderRouter.getInstance().getDeviceService().isEnvironmentFlagged();
        NetworkRequest.post(ApiParams.getUrl(EncodedStrings.decode("")))
                .param(EncodedStrings.decode(""),
                        NetUtil.isVPN() ? EncodedStrings.decode("")
                                : EncodedStrings.decode(""))
                .param(EncodedStrings.decode(""),
                        Machine.isOpenDevelopmentSettings(context) ? EncodedStrings.decode("")
                                : EncodedStrings.decode(""))
                .param(EncodedStrings.decode(""),
                        Machine.isOpenUsbDebug(context) ? EncodedStrings.decode("")
                                : EncodedStrings.decode(""))
                .param(EncodedStrings.decode(""), String.valueOf(random.nextInt(2)))
                .param(EncodedStrings.decode(""), String.valueOf(random.nextInt(2)))
                .param(EncodedStrings.decode(""), String.valueOf(random.nextInt(2)))
                .param(EncodedStrings.decode(""),
                        simReady != 0 ? EncodedStrings.decode("")
                                : EncodedStrings.decode(""))
                .param(EncodedStrings.decode(""),
                        deviceFlagged ? EncodedStrings.decode("")
                                : EncodedStrings.decode(""))
                .param(EncodedStrings.decode(""),
                        environmentFlagged ? EncodedStrings.decode("")
                                : EncodedStrings.decode(""))
                .param(EncodedStrings.decode(""),
                        settingValue == 1 ? EncodedStrings.decode("")
                                : EncodedStrings.decode("")).execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                Invokable<kotlin.Unit> callback = onComplete;
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Invokable<kotlin.Unit> callback = onComplete;
                if (callback != null) {
                    callback.invoke();
                }
            }
        });
    }

    public void uploadValue(String value) {
        NetworkRequest.post(ApiParams.getUrl(EncodedStrings.decode("")))
                .param(EncodedStrings.decode(""), value)
                .execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                EncodedStrings.decode("");
                EncodedStrings.decode("");
            }

            @Override
            public void onFailure(String code, String message) {
                EncodedStrings.decode("");
                EncodedStrings.decode("");
            }
        });
    }

    public void fetchConfig(IResponse<JSONObject> response) {
        NetworkRequest.get(ApiParams.getUrl(EncodedStrings.decode("")))
                .execute(response);
    }

    public void fetchSettings(IResponse<JSONObject> response) {
        NetworkRequest.get(ApiParams.getUrl(EncodedStrings.decode("")))
                .execute(response);
    }

    public void checkEnabled(IResponse<Boolean> response) {
        NetworkRequest.get(ApiParams.getUrl(EncodedStrings.decode("")))
                .execute(response);
    }

    public void fetchDetail(String path, IResponse<JSONObject> response) {
        NetworkRequest.get(ApiParams.getUrl(EncodedStrings.decode("")
                + path)).execute(response);
    }

    public void fetchStatus(IResponse<JSONObject> response) {
        NetworkRequest.get(ApiParams.getUrl(EncodedStrings.decode("")))
                .execute(response);
    }

    public void uploadEncryptedStatus(boolean enabled, String value, boolean flag, IResponse<Object> response) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put(EncodedStrings.decode(""), value);
            object.put(EncodedStrings.decode(""), enabled);
            object.put(EncodedStrings.decode(""), System.currentTimeMillis());
            object.put(EncodedStrings.decode(""), flag ? 0 : 1);
            String encrypted = AdCoreManager.encrypt(object.toString());
            NetworkRequest.post(ApiParams.getUrl(EncodedStrings.decode("")))
                    .param(EncodedStrings.decode(""), encrypted).execute(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestIfNotRecorded() {
        // Skipped once a timestamp has been stored
        if (KvStore.getLong(EncodedStrings.decode(""))
                != 0L) {
            return;
        }
        NetworkRequest.get(ApiParams.getUrl(EncodedStrings.decode("")))
                .execute(new IResponse<JSONObject>() {
            @Override
            public void onFailure(String code, String message) {
                EncodedStrings.decode("");
            }

            @Override
            public void onSuccess(JSONObject object) {
            }
        });
    }

    public void checkAvailable(IResponse<Boolean> response) {
        NetworkRequest.get(ApiParams.getUrl(EncodedStrings.decode("")))
                .execute(response);
    }

}
