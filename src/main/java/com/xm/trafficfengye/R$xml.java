/*
 * Holds one int constant per named XML resource, used as a fixed identifier in place of the
 * resource name; the class carries no state or behaviour beyond these constants.
 */
package com.xm.trafficfengye;

public final class R$xml {
    /**
     * Every value here shares the high bytes 0x7F13 and differs in the low 16 bits, so 0x7F13000A
     * carries index 10 within that shared prefix.
     */
    public static final int accountauthenticator = 0x7F130000;
    public static final int bd_file_paths = 0x7F130001;
    public static final int file_paths = 0x7F130002;
    public static final int filepath = 0x7F130003;
    public static final int gdt_file_path = 0x7F130004;
    public static final int ksad_file_paths = 0x7F130005;
    public static final int livewallpapervideo = 0x7F130006;
    public static final int sceneadsdk_path = 0x7F130008;
    public static final int senlin_home_scene = 0x7F130009;
    public static final int standalone_badge = 0x7F13000A;
    public static final int standalone_badge_gravity_bottom_end = 0x7F13000B;
    public static final int standalone_badge_gravity_bottom_start = 0x7F13000C;
    public static final int standalone_badge_gravity_top_start = 0x7F13000D;
    public static final int standalone_badge_offset = 0x7F13000E;
    public static final int sync_adapter = 0x7F13000F;
    public static final int util_code_provider_paths = 0x7F130010;

    /**
     * A private constructor stops instances from being made, so the constants are read only
     * through the class name.
     */
    private R$xml() {
    }
}
