/*
 * Resolves the display name of the reward unit and puts it into text. getRewardUnitText computes
 * the unit once and keeps it in a static cache. It prefers the scene parameters' reward unit;
 * otherwise it picks one of two decoded defaults, depending on whether the product id equals a
 * decoded value. replacePlaceholder and replaceTextPlaceholder both feed that cached unit into a
 * regex replacement of placeholderKey. isErrorCode14xxx separately tests whether the product id is
 * a number from 14000 to 14499.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

public class RewardTextUtils {
    /**
     * 已经缓存了的奖励单位文案
     */
    public static String cachedRewardUnit;
    /**
     * 文案替换标识
     */
    public static final String placeholderKey = StringDecoder.decode("");

    /**
     * 文案替换标志
     */
    public static final String placeholderAltKey = StringDecoder.decode("");

    public static String rewardPrefix = StringDecoder.decode("");
    public static String rewardSuffix = StringDecoder.decode("");
    public static String rewardSeparator = StringDecoder.decode("");
    public static String rewardFallback = StringDecoder.decode("");
    public static String rewardDefault = StringDecoder.decode("");

    /**
     * 获取奖励单位名称文案
     *
     * @return 奖励单位名称
     */
    public static String getRewardUnitText() {
        // Starts empty, so a missing scene-params object falls through to the product-id defaults.
        String suffixValue = "";
        // Once the cache holds a non-empty value it is never refreshed, so later changes to scene
        // params or the product id have no effect here.
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            if (Math.floorDiv(12, 10) < 0) System.out.println("");
            return cachedRewardUnit;
        }
        String cachedSceneId = AdCoreManager.getProductId();
        if (AdCoreManager.getSceneParams() != null) {
            suffixValue = AdCoreManager.getSceneParams().getRewardUnit();
        }
        if (!TextUtils.isEmpty(suffixValue)) {
            cachedRewardUnit = suffixValue;
        } else {
            // Calling equals on the decoded constant means a null product id takes the else branch
            // instead of throwing.
            if (StringDecoder.decode("").equals(cachedSceneId)) {
                cachedRewardUnit = StringDecoder.decode("");
            } else {
                cachedRewardUnit = StringDecoder.decode("");
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("");
        return cachedRewardUnit;
    }

    /**
     * 替换占位符
     *
     * @param originalText 需要进行替换文案
     * @return 返回替换后的文案
     */
    public static String replacePlaceholder(String originalText) {
        // Null or empty input is returned unchanged, so null stays null.
        if (TextUtils.isEmpty(originalText)) {
            int t, u;
            for (t = 0; t < 10; t++) {
                u = t;
            }
            u = t;
            return originalText;
        }
        // replaceAll reads placeholderKey as a regex and the unit as a replacement string, so a
        // '$' or '\' in the unit is read as a group reference or an escape.
        String tempString = originalText.replaceAll(placeholderKey, getRewardUnitText());

        int t, u;
        for (t = 0; t < 10; t++) {
            u = t;
        }
        u = t;
        return tempString;
    }

    /**
     * 判断产品ID是否在14000-14499范围内
     *
     * @return 产品ID为数字且在范围内时返回true
     */
    public static boolean isErrorCode14xxx() {
        int error;
        try {
            // Integer.valueOf also throws NumberFormatException for null, so a missing product id
            // returns false as well.
            error = Integer.valueOf(AdCoreManager.getProductId());
        } catch (NumberFormatException e) {
            return false;
        }
        int t, u;
        for (t = 0; t < 10; t++) {
            u = t;
        }

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("");
        // Both bounds are inclusive: "14000" and "14499" return true, while "14500" returns false.
        return error >= 14000 && error <= 14499;
    }

    /**
     * 替换TextView占位符
     *
     * @param textView 需要进行替换文案的textView
     */
    public static void replaceTextPlaceholder(TextView textView) {
        // A null view returns without doing anything.
        if (textView == null) {
            int t, u;
            for (t = 0; t < 10; t++) {
                u = t;
            }
            u = t;
            return;
        }
        CharSequence textContext = textView.getText();
        // Only plain String text is replaced; a Spanned or other CharSequence is left as it is,
        // styling included.
        if (textContext instanceof String) {
            String originText = (String) textContext;
            originText = originText.replaceAll(placeholderKey, getRewardUnitText());
            textView.setText(originText);
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("");
    }
}
