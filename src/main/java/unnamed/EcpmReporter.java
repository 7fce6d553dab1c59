/*
 * Reports the eCPM of loaded ads whose position type is 5. The loader's eCPM goes through
 * AdRevenueTracker for conversion, and the string form of the converted value is handed to the
 * callback. A null loader or any other position type gives no callback. getSourceId identifies
 * this counter as source 6.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;

/**
 * 上报 ECPM
 */
public class EcpmReporter implements AdCounterContract {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public void incrementCount(CounterCallback callback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void recordLoad(AdLoader adLoader, CounterCallback callback) {
        // A null loader returns at once and never calls the callback.
        if (adLoader == null) {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Only position type 5 is reported, and the callback runs inside the conversion callback,
        // so it fires whenever AdRevenueTracker delivers the converted value.
        if (adLoader.getPositionType() == 5) {
            String positionId = adLoader.getPositionId();
            double ecpm = adLoader.getEcpm();
            AdRevenueTracker.getInstance()
                    .convertAndNotify(ecpm, rmbEcpm -> {
                        String positionMessage = StringDecoder.decode("") + positionId;
                        String ecpmMessage = StringDecoder.decode("") + rmbEcpm.toString();
                        callback.onResult(rmbEcpm.toString());
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    });
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getSourceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 6;
    }
}
