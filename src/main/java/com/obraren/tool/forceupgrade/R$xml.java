/*
 * Groups named int constants for XML resources in one final holder class, read directly as static
 * fields without any instance.
 */
package com.obraren.tool.forceupgrade;

public final class R$xml {
  public static final int accountauthenticator = 0x7f130000;

  public static final int bd_file_paths = 0x7f130001;

  public static final int file_paths = 0x7f130002;

  public static final int filepath = 0x7f130003;

  public static final int sceneadsdk_path = 0x7f130008;

  public static final int standalone_badge = 0x7f13000a;

  public static final int standalone_badge_gravity_bottom_end = 0x7f13000b;

  public static final int standalone_badge_gravity_bottom_start = 0x7f13000c;

  public static final int standalone_badge_gravity_top_start = 0x7f13000d;

  public static final int standalone_badge_offset = 0x7f13000e;

  public static final int sync_adapter = 0x7f13000f;

  public static final int util_code_provider_paths = 0x7f130010;

  /**
   * The private constructor keeps this a pure constant holder, so no code outside the class can
   * instantiate it.
   */
  private R$xml() {}
}
