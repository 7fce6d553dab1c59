// Stand-in for the ByteDance/Pangle ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk), which can't be had:
// the constants the loaders read (orientation, show scene).
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
