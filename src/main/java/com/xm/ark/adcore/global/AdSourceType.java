/*
 * Each constant carries the matching AdPositionType value one-to-one, letting a stored int be
 * turned back into the enum.
 */
package com.xm.ark.adcore.global;

/**
 * 广告类型，type 与广告位类型（adPositionType）取值一致
 */
public enum AdSourceType {
    REWARD_VIDEO(AdPositionType.REWARD_VIDEO),
    FULL_VIDEO(AdPositionType.FULL_VIDEO),
    SPLASH(AdPositionType.SPLASH),
    INTERACTION(AdPositionType.INTERACTION),
    FEED(AdPositionType.FEED),
    BANNER(AdPositionType.BANNER),
    OTHER(AdPositionType.OTHER);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 按广告位类型取广告类型，未知类型返回 null
     */
    public static AdSourceType valueOfType(int type) {
        // Linear scan over values(): valueOfType(5) returns FEED, and valueOfType(7) returns null.
        for (AdSourceType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
