/*
 * Loads ad position configuration from PositionConfigNetController and prepares it for the ad
 * loaders, plus related lookups: product-to-position mappings, preload settings and high-eCPM pool
 * configs. For one position, a successful response is parsed, possibly swapped for the cached
 * config, stamped onto each ad and bidding item by fillItems and delivered through notifyResult. A
 * failed request falls back to the config saved in AdConfigCache. The other loaders parse their
 * response with fastjson and report through ICommonRequestListener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdPositionListener;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.QuavafenServerError;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdConfigCache;

/**
 *  广告位配置接口
 *
 */
public class PositionConfigManager {
    private static final String keyName = StringDecoder.decode("");
    private final Context appContext;

    /**
     * 网络控制
     */
    private final PositionConfigNetController netController;
    /**
     * Volatile for the double-checked locking in getInstance; the first caller's context supplies
     * the application context used by the net controller.
     */
    private volatile static PositionConfigManager instance = null;

    private PositionConfigManager(Context context) {
        this.appContext = context.getApplicationContext();
        netController = new PositionConfigNetController(appContext);
    }


    public static PositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        PositionConfigManager manager = instance;
        for (int i = 0; i < 10; i++) {}
        return manager;
    }

    /**
     * 加载广告位配置，请求失败时尝试使用本地缓存的配置
     */
    public void loadPositionConfig(String positionId, String appId, AdPositionListener listener) {

        // Only appId goes into the request; both callbacks pass appId first, so inside
        // handleNetResponse and handleLoadError the parameter named positionId holds this appId,
        // and that is the key used to save and load AdConfigCache entries.
        netController.requestPositionConfigForSource(appId
                , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleNetResponse(appId, positionId, listener, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleLoadError(appId, positionId, listener, error);
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void loadAdProdIdMapping(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        netController.requestPositionConfig(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A missing array under the expected key and a network error both end in
                        // onFail(null), so callers cannot tell them apart; an empty array still
                        // succeeds with an empty list.
                        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
                        if (jsonArray == null) {
                            listener.onFail(null);
                        } else {
                            listener.onSuccess(JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onFail(null);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }
        );
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void loadPreLoadConfig(ICommonRequestListener<PreLoadBean> listener) {

        netController.requestPositionConfigLite(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PreLoadBean preLoadBean = JSON.parseObject(jsonObject.toString(), PreLoadBean.class);
                // A null parse result is reported as a failure with a fixed message instead of
                // reaching onSuccess.
                if (preLoadBean != null) {
                    listener.onSuccess(preLoadBean);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                } else {
                    listener.onFail(StringDecoder.decode(""));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFail(error.getMessage());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 请求失败时使用本地缓存的配置，没有缓存则回调失败
     */
    private void handleLoadError(String positionId, String appId, AdPositionListener listener, VolleyError error) {
        // Uses the same key that handleNetResponse saves under, so only a config from an earlier
        // successful response can be found; it is flagged as local cache and then goes through the
        // normal notifyResult path, including fillItems.
        PositionConfigBean configBean = AdConfigCache.loadPositionConfig(positionId);
        if (configBean != null) {
            configBean.setLocalCacheConfig(true);
            notifyResult(appId, positionId, listener, configBean);
            for (int i = 0; i < 10; i++) {}
        } else {

            String message = error.getMessage();
            // The code stays -1 unless the error is a QuavafenServerError, whose own error code is
            // taken and whose message gets a fixed prefix; a ParseError keeps -1 but has every
            // stack frame appended after a fixed separator, so the failure point travels with the
            // message.
            int code = -1;
            if (error instanceof QuavafenServerError) {
                message = StringDecoder.decode("") + message;
                code = ((QuavafenServerError) error).getErrorCode();
            } else if (error instanceof ParseError) {
                StringBuilder builder = new StringBuilder();
                StackTraceElement[] elements = error.getStackTrace();
                for (StackTraceElement element : elements) {
                    builder.append(StringDecoder.decode(""));
                    builder.append(element.toString());
                }
                message += builder.toString();
            }
            // With no cached config and no listener, the failure is not reported anywhere.
            if (listener != null) {
                listener.onFail(code, message);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        }

    }

    /**
     * 解析请求返回的广告位配置，并缓存新的配置
     */
    private void handleNetResponse(String positionId, String appId, AdPositionListener listener, JSONObject jsonObject) {
        // configBean is the fresh response and tmpBean the cached one; tmpBean stays null unless
        // the response asks for the previous strategy.
        PositionConfigBean configBean = null;
        PositionConfigBean tmpBean = null;
        if (jsonObject != null) {
            configBean = JSON.parseObject(jsonObject.toString(), PositionConfigBean.class);
            configBean.setLocalCacheConfig(false);

            //判断广告位是否使用上一次成功广告位配置，如果是则用上一次成功的
            if (configBean.isUsePreStg()) {

                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + positionId;
                // If usePreStg is set but nothing is cached, tmpBean stays null and the fresh
                // config is delivered instead.
                tmpBean = AdConfigCache.loadPositionConfig(positionId);
                if (tmpBean != null && AdCoreManager.isDebug()) {
                    StringDecoder.decode("");
                    String json = StringDecoder.decode("") + JSON.toJSONString(tmpBean);
                }
            }
        }

        // Example: a first response with usePreStg false is delivered and saved; a second with
        // usePreStg true delivers that saved config, and the check below keeps it from being
        // overwritten, so the cache holds the last response that did not set usePreStg.
        notifyResult(appId, positionId, listener, tmpBean == null ? configBean : tmpBean);
        if (configBean != null && !configBean.isUsePreStg()) {
            AdConfigCache.savePositionConfig(positionId, configBean);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Checks cases in order: no listener means nothing is reported; a null config fails with -1;
     * an empty config succeeds only if it carries a strategy id and is then delivered without
     * fillItems; any other config has its ad and bidding lists filled before onSuccess.
     */
    private void notifyResult(String positionId, String appId, AdPositionListener listener, PositionConfigBean configBean) {
        if (listener == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (configBean == null) {
            listener.onFail(-1, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (configBean.isEmpty()) {
            if (!TextUtils.isEmpty(configBean.getStgId())) {
                listener.onSuccess(configBean);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            } else {
                listener.onFail(-1, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        } else {
            //设置广告位信息。
            fillItems(positionId, appId, configBean, configBean.getAdConfig());
            // Both lists are filled before onSuccess because the items carry no position or
            // strategy fields until fillItems copies them; the first two arguments become
            // adProductID and adPositionID.
            fillItems(positionId, appId, configBean, configBean.getBidConfigs());
        }

        listener.onSuccess(configBean);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 填充所有的配置对象
     *
     * @param configBean 广告位信息
     * @param itemList   条目
     * @param <T>        泛型
     */
    private <T extends PositionConfigBean.PositionConfigItem> void fillItems(String positionId, String appId, PositionConfigBean configBean, ArrayList<T> itemList) {
        // A null list is skipped, so a config missing either the ad list or the bidding list still
        // succeeds.
        if (itemList == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for (T configItem : itemList) {
            // Each item's fields are overwritten with the position-level values, whatever the
            // server put on the item; showLimit becomes the item's maxShowCount.
            configItem.setVAdPosId(configBean.getVAdPosId());
            configItem.setVadPosName(configBean.getVadPosName());
            // 广告位信息
            configItem.setAdProductID(positionId);
            configItem.setAdPositionID(appId);
            configItem.setStgId(configBean.getStgId());
            configItem.setStgName(configBean.getStgName());
            configItem.setCrowdId(configBean.getCrowdId());
            configItem.setModuleId(configBean.getModuleId());
            configItem.setModuleName(configBean.getModuleName());
            configItem.setCpAdPosId(configBean.getCpAdPosId());
            configItem.setAdPosName(configBean.getAdPosName());
            configItem.setAdPositionType(configBean.getAdPositionType());
            configItem.setAdPositionTypeName(configBean.getAdPositionTypeName());
            // 设置广告位显示次数
            configItem.setMaxShowCount(configBean.getShowLimit());
            configItem.setEcpmLimit(configBean.getEcpmLimit());
            configItem.setMuted(configBean.getMuted());
        }
        for (int i = 0; i < 10; i++) {}
    }

    public void loadHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        // The raw response goes to handleHighEcpmResponse; a network error passes only its message
        // to onFail.
        netController.requestPositionConfigWithDevice(jsonObject -> handleHighEcpmResponse(listener, jsonObject)
                , error -> {
                    listener.onFail(error.getMessage());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void handleHighEcpmResponse(ICommonRequestListener listener, JSONObject jsonObject) {
        // Success and error items are prepared the same way, and the parsed bean is handed to
        // onSuccess even when parsing returns null.
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(jsonObject.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfigBean != null) {
            if (highEcpmPositionConfigBean.successItems != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem configItem : highEcpmPositionConfigBean.successItems) {

                    // Pool id and name are copied onto the item first because fillItems reads
                    // cpAdPosId, vAdPosId and adPosName from the object passed as its config; for
                    // pool id P, every nested ad and bidding item ends with cpAdPosId, vAdPosId
                    // and adPositionID equal to P and adProductID null.
                    configItem.setCpAdPosId(configItem.getAdPoolId());
                    configItem.setVAdPosId(configItem.getAdPoolId());
                    configItem.setAdPosName(configItem.getAdPoolName());

                    fillItems(null, configItem.getAdPoolId(), configItem, configItem.getAdConfig());
                    fillItems(null, configItem.getAdPoolId(), configItem, configItem.getBidConfigs());
                }
            }

            if (highEcpmPositionConfigBean.errorItems != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem configItem : highEcpmPositionConfigBean.errorItems) {

                    // Error items get the same preparation, so callers receive filled items in
                    // both lists.
                    configItem.setCpAdPosId(configItem.getAdPoolId());
                    configItem.setVAdPosId(configItem.getAdPoolId());
                    configItem.setAdPosName(configItem.getAdPoolName());

                    fillItems(null, configItem.getAdPoolId(), configItem, configItem.getAdConfig());
                    fillItems(null, configItem.getAdPoolId(), configItem, configItem.getBidConfigs());
                }
            }

        }
        listener.onSuccess(highEcpmPositionConfigBean);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
