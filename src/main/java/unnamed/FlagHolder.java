/*
 * Holds two process-wide static boolean flags. enabled can be read and set. pending has no setter
 * in this class, so it stays false.
 */
package unnamed;

public class FlagHolder {
    private static boolean enabled;
    private static boolean pending;

    public static boolean isEnabled() {
        boolean isEnable = enabled;
        for (int i = 0; i < 10; i++) {

        }
        return isEnable;
    }

    public static void setEnabled(boolean en) {
        enabled = en;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isPending() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return pending;
    }
}
