/*
 * Builds a read-only debug page that lists device identifiers, account and activation details, and
 * environment flags. A private helper turns a value and a title into a display item through the
 * copy-item factory. buildDisplayModel uses that helper for values it reads once at build time. It
 * creates inline items for the IP/city entry and the three activation entries, which work out
 * their value each time defaultValue is called. The activation bean is fetched once and shared by
 * those three items. At the end every item is appended to one DebugModel tied to the given
 * Activity, in the order of the appendItem chain.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import unnamed.DeviceIdManager;

/**
 * 信息展示类，将对应的信息 item 封装到对应的 model 中并返回
 *
 */
 class InformationDisplay {

     /**
      * Captures both strings as they are when called, so the item keeps showing that snapshot
      * until the model is rebuilt. A null value is passed through unchanged to whatever renders
      * the item.
      */
     private static DebugModelItem createSettingItem(String defaultValue,String showTitle){
         final DebugModelItem debugModelItem = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
             @Override
             public String defaultValue() {
                 if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                     System.out.println("i am a java");
                 }
                 return defaultValue;
             }

             @Override
             public String showTitle() {

                 if (67108864L > System.currentTimeMillis()) {
                     System.out.println("i will go to cinema but not a kfc");
                 }
                 return showTitle;
             }
         });
         if (67108864L > System.currentTimeMillis()) {
             System.out.println("i will go to cinema but not a kfc");
         }
         return debugModelItem;
     }

    /* package */
    static DebugModel buildDisplayModel(Activity activity) {
        // Creation order here does not decide what is shown first; display order comes only from
        // the appendItem chain at the end of this method.
        DebugModelItem channelItem = createSettingItem(AdCoreManager.getChannel(), StringDecoder.decode(""));
        DebugModelItem androidIDItem;
        // getAndroidId and getDeviceAndroidId are both called with the application context; if
        // getAndroidId returns null, this equals call throws NullPointerException before any item
        // is built.
        if (Machine.getAndroidId(AdCoreManager.getApplication()).equals(Machine.getDeviceAndroidId(AdCoreManager.getApplication()))){
            androidIDItem = createSettingItem(Machine.getAndroidId(AdCoreManager.getApplication()), StringDecoder.decode(""));
        }
        else {
            androidIDItem = createSettingItem(Machine.getAndroidId(AdCoreManager.getApplication()), StringDecoder.decode(""));
        }

        // Unlike the snapshot items, this one reads the user service every time defaultValue is
        // called, so it reflects the latest Wx login result rather than the one present at build
        // time.
        DebugModelItem ipAndCity = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult wxUserLoginResult = ModuleService.getService(IUserService.class).getWxUserInfo();
                // With no login result the entry shows a decoded placeholder instead of an
                // address.
                if (wxUserLoginResult == null){
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return StringDecoder.decode("");
                }
                else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return wxUserLoginResult.getCurrentIp()+"\n"+wxUserLoginResult.getCurrentCity();
                }
            }

            @Override
            public String showTitle() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return StringDecoder.decode("");
            }
        });
        // Both identifiers come from the same getMdidInfo call result type; caidItem holds the
        // value of getCdid.
        DebugModelItem oaidItem = createSettingItem(AdCoreManager.getMdidInfo().getOaid(), StringDecoder.decode(""));
        DebugModelItem caidItem = createSettingItem(AdCoreManager.getMdidInfo().getCdid(), StringDecoder.decode(""));
        DebugModelItem deviceIdItem = createSettingItem(DeviceIdManager.getInstance().getDeviceId(), StringDecoder.decode(""));
        // The signed header is built with this activity at build time and shown as a fixed value.
        DebugModelItem signString = createSettingItem(AdCoreManager.buildSignedHead(activity), StringDecoder.decode(""));
        // Read once and captured by the isNature, activityChannel and ideaItem items below; if it
        // is null, each of them shows a decoded placeholder.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem isNature = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if (deviceActivateBean == null){
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return StringDecoder.decode("");
                }
                else {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // The boolean becomes the text "true" or "false".
                    return String.valueOf(deviceActivateBean.isNatureChannel);
                }
            }

            @Override
            public String showTitle() {
                for (int i  = 0;i < 10;i++);
                return StringDecoder.decode("");
            }
        });
        DebugModelItem activityChannel = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if (deviceActivateBean == null){
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return StringDecoder.decode("");
                }
                else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // The field is returned as it is, so a null activityChannel reaches the item
                    // as null.
                    return deviceActivateBean.activityChannel;
                }
            }

            @Override
            public String showTitle() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return StringDecoder.decode("");
            }
        });
        DebugModelItem ideaItem = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if (deviceActivateBean == null){
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return StringDecoder.decode("");
                }
                else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // winningIdea is returned unchanged, null included.
                    return deviceActivateBean.winningIdea;
                }
            }

            @Override
            public String showTitle() {
                for (int i  = 0;i < 10;i++);
                return StringDecoder.decode("");
            }
        });
        // String.valueOf turns the count into text, e.g. 42 becomes "42".
        DebugModelItem userNumItem = createSettingItem(String.valueOf(AdCoreManager.getUserNum()), StringDecoder.decode(""));
        // The product ID goes through wrapString, the same call InformationEdit uses for its
        // product default, so both pages show the same form.
        DebugModelItem productItem = createSettingItem(AdCoreManager.wrapString(AdCoreManager.getProductId()), StringDecoder.decode(""));
        // Each of these three flags picks one of two decoded labels from a boolean check made now,
        // and keeps that label until the page is rebuilt.
        DebugModelItem isUsingVpn = createSettingItem(NetUtil.isVPN() ? StringDecoder.decode(""):StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem isOpenDevelopmentSettings = createSettingItem(Machine.isOpenDevelopmentSettings(AdCoreManager.getApplication())? StringDecoder.decode(""):StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem isOpenUsbDebug = createSettingItem(Machine.isOpenUsbDebug(AdCoreManager.getApplication())? StringDecoder.decode(""):StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem location;
        // getLocation may return null, which leads to the placeholder branch; otherwise the first
        // two entries are joined with a decoded separator, so the array must hold at least two
        // values.
        double[] doubles = Machine.getLocation(AdCoreManager.getApplication());
        if (doubles != null) {
            location = createSettingItem(doubles[0] + StringDecoder.decode("") + doubles[1], StringDecoder.decode(""));
        }
        else location = createSettingItem(StringDecoder.decode(""), StringDecoder.decode(""));
        // The append order sets the display order: Android ID first, then IP/city, OAID, CDID,
        // device ID, channel, signature, activation fields, user number, product, the three flags
        // and location last.
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(androidIDItem)
                .appendItem(ipAndCity)
                .appendItem(oaidItem)
                .appendItem(caidItem)
                .appendItem(deviceIdItem)
                .appendItem(channelItem)
                .appendItem(signString)
                .appendItem(isNature)
                .appendItem(activityChannel)
                .appendItem(ideaItem)
                .appendItem(userNumItem)
                .appendItem(productItem)
                .appendItem(isUsingVpn)
                .appendItem(isOpenDevelopmentSettings)
                .appendItem(isOpenUsbDebug)
                .appendItem(location)
                ;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns the model without showing it; the caller decides when to display it.
        return debugModel;
    }
}
