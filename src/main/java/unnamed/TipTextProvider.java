/*
 * The static getters return fixed constants, so callers always get the same two scene names and
 * never null.
 */
package unnamed;

/**
 * 新人红包两个场景的广告位
 */
public class TipTextProvider {

    private static final String FIRST_SCENE = "new_user_red_packet_first";
    private static final String SECOND_SCENE = "new_user_red_packet_second";

    public static String firstSceneTip() {
        return FIRST_SCENE;
    }

    public static String secondSceneTip() {
        return SECOND_SCENE;
    }
}
