/*
 * Exposes one process-wide long timestamp through a static getter.
 */
package unnamed;

public class TimestampHolder {

    private static long timestamp;

    public static long getTimestamp() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timestamp;
    }
}
