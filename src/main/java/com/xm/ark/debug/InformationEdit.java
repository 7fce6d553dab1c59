/*
 * Builds an editable debug page with five items whose change handlers act on different stores. Two
 * jump-test items start from the current Android ID. Their handlers swap a decoded sentinel input
 * for the device's own Android ID, write the result to DebugLogWriter and show a toast. The
 * channel item accepts only input that parses as an int and saves it in DebugConfigStore. The
 * product item only previews the wrapped product ID, and the user ID item writes to the inner buy
 * service. Each onChangeValue returns true when it took the input and false when it refused it.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

/**
 * 信息编辑类
 *
 */
public class InformationEdit {
    /**
     * The Android ID is read once here and used as the starting value of both jump-test items.
     */
    public static DebugModel buildEditModel(Activity activity) {
        String androidId = Machine.getAndroidId(AdCoreManager.getApplication());

        // The constructor receives the current Android ID followed by three decoded strings.
        final DebugModelItem fixAndroidId = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId,StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Comparing against the decoded constant first means a null newValue simply fails
                // the test instead of throwing; a match is replaced by the device's own Android ID
                // read through the dialog's context.
                if (StringDecoder.decode("").equals(newValue)) {
                    newValue = Machine.getDeviceAndroidId(context);
                }
                // The chosen value is only written to the debug log; nothing else is stored, and
                // the handler always reports success.
                DebugLogWriter.appendLog(newValue);
                ToastUtils.showShort(StringDecoder.decode(""));
                for (int i = 0;i < 10;i++);
                return true;
            }
        });
        final DebugModelItem channelModelItem = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId,StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Same sentinel swap as above, plus one more case: null or empty input becomes a
                // decoded prefix followed by the current millisecond count, e.g. a clock reading
                // of 1234567890123 gives the prefix then "1234567890123".
                if (StringDecoder.decode("").equals(newValue)) {
                    newValue = Machine.getDeviceAndroidId(context);
                } else if (TextUtils.isEmpty(newValue)) {
                    // 输入为空时，保存一个带时间戳的值
                    newValue = StringDecoder.decode("") + System.currentTimeMillis();
                }
                DebugLogWriter.appendLog(newValue);
                ToastUtils.showShort(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        });
        // The starting value is read from AdCoreManager each time defaultValue is called, so it
        // shows the live channel.
        final DebugModelItem debugChannelItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return AdCoreManager.getChannel();
            }

            @Override
            public String editDialogTitleShow() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Integer.parseInt rejects null, empty text, non-digits and values outside the int
                // range; "abc" and "2147483648" both throw, so nothing is stored and false is
                // returned, while "-5" and "42" pass.
                try {
                    Integer.parseInt(newValue);
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return false;
                }
                if (!TextUtils.isEmpty(newValue)) {
                    if (StringDecoder.decode("").equals(newValue)) {
                        newValue = "";
                    }
                    // The value goes into the DebugConfigStore singleton under a decoded key;
                    // AdCoreManager's channel is not changed here.
                    DebugConfigStore.getInstance().putValue(StringDecoder.decode(""), newValue);
                    ToastUtils.showShort(StringDecoder.decode(""));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                for (int i = 0;i < 10;i++);
                return StringDecoder.decode("");
            }

            @Override
            public String showTitle() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return StringDecoder.decode("");
            }
        });

        final DebugModelItem debugProductItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Shows the product ID in the same wrapped form used by the display page.
                return AdCoreManager.wrapString(AdCoreManager.getProductId());
            }

            @Override
            public String editDialogTitleShow() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // The new value is only wrapped and shown in a toast; no store is written. If
                // wrapString throws NumberFormatException, the catch shows a decoded toast and
                // returns false.
                try {
                    String productId = AdCoreManager.wrapString(newValue);
                    ToastUtils.showShort(StringDecoder.decode("") + productId);
                    String message = StringDecoder.decode("") + newValue+StringDecoder.decode("") + productId;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
                catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
            }

            @Override
            public String rightButtonShow() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return StringDecoder.decode("");
            }

            @Override
            public String showTitle() {
                for (int i = 0;i < 10;i++);
                return StringDecoder.decode("");
            }
        });

       final DebugModelItem debugUserIdItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // When the inner buy service has no user ID (null or empty), the device's own
                // Android ID is shown as the starting value instead.
                String userId = AdCoreManager.getInnerBuyService().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    String deviceAndroidId = Machine.getDeviceAndroidId(AdCoreManager.getApplication());
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return deviceAndroidId;
                } else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return userId;
                }
            }

            @Override
            public String editDialogTitleShow() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Only non-empty input is saved through setUserId; empty or null input shows a
                // toast and is refused.
                if (!TextUtils.isEmpty(newValue)) {
                    AdCoreManager.getInnerBuyService().setUserId(newValue);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""));
                    for (int i = 0;i < 10;i++);
                    return false;
                }
            }

            @Override
            public String rightButtonShow() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return StringDecoder.decode("");
            }

            @Override
            public String showTitle() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return StringDecoder.decode("");
            }
        });

        // The items appear in this order: the two jump-test items first, then channel, product and
        // user ID.
        final DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(fixAndroidId)
                .appendItem(channelModelItem)
                .appendItem(debugChannelItem)
                .appendItem(debugProductItem)
                .appendItem(debugUserIdItem)
                ;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return debugModel;
    }

}
