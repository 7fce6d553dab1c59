/*
 * Holds one process-wide on/off switch in static fields; setEnabled stores the value and writes a
 * debug log line only once the initialized flag is true.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

/**
 * Ad SDK ：AdSwitch.java
 */

public class AdSwitch {
    /**
     * Static, so one value is shared by every caller in the process.
     */
    private static boolean enabled;
    private static boolean initialized;

    public static void setEnabled(boolean e) {
        enabled = e;
        if (initialized) {
            com.xm.ark.base.utils.log.LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
