/*
 * Source-retained IntDef, so lint checks int values annotated with it against these seven
 * constants; nothing is kept at runtime.
 */
package com.xm.ark.adcore.global;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告位类型
 */
@IntDef({AdPositionType.REWARD_VIDEO, AdPositionType.FULL_VIDEO, AdPositionType.SPLASH,
        AdPositionType.INTERACTION, AdPositionType.FEED, AdPositionType.BANNER, AdPositionType.OTHER})
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
    int REWARD_VIDEO = 1;
    int FULL_VIDEO = 2;
    int SPLASH = 3;
    int INTERACTION = 4;
    int FEED = 5;
    int BANNER = 6;
    // OTHER is 99, apart from the 1–6 run used by the concrete types.
    int OTHER = 99;
}
