/*
 * Wraps an ad statistics bean together with the wall-clock time it was captured and the ad app's
 * package name read from it. Records can only be built through create, which returns null for a
 * missing bean or one with an empty package name. Every record that exists therefore has a
 * non-empty package name and a timestamp from the moment create ran.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdClickRecord {
    /**
     * Milliseconds from System.currentTimeMillis(), taken once in create when the record is built.
     */
    private final long timestamp;
    private final String packageName;

    public final StatisticsAdBean bean;

    private AdClickRecord(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        // Read once here, so later changes to the bean's package name do not change this record.
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    /**
     * Returns null, not a record, when bean is null or its package name is null or empty; callers
     * must check for null before use.
     */
    public static AdClickRecord create(StatisticsAdBean bean) {
        if (bean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return null;
        }

        AdClickRecord adClickRecord = new AdClickRecord(bean, System.currentTimeMillis());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adClickRecord;
    }

    public String getPackageName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return packageName;
    }

    public long getTimestamp() {
        long timestamp1 = timestamp;
        for (int i = 0; i < 10; i++) {
        }
        return timestamp1;
    }
}
