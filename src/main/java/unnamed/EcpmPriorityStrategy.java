/*
 * Reports eCPM only for loaders of position type 6 or 4, converting it through AdRevenueTracker
 * and passing the result as a string to the callback. incrementCount does nothing, and the source
 * ID is 7.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class EcpmPriorityStrategy implements AdCounterContract {

    private static final String logTag = StringDecoder.decode("");

    @Override
    public void recordLoad(AdLoader loader, CounterCallback callback) {
        if (loader == null) {
            return;
        }
        int posType = loader.getPositionType();
        // Other position types and null loaders never invoke the callback.
        if (posType == 6 || posType == 4) {
            AdRevenueTracker.getInstance().convertAndNotify(loader.getEcpm(), cpm -> {
                String position = loader.getPositionId();
                String positionMessage = StringDecoder.decode("") + position;
                String ecpmMessage = StringDecoder.decode("") + cpm.toString();
                // The callback fires from inside the conversion callback, not directly from
                // recordLoad.
                callback.onResult(cpm.toString());
            });
        }

    }

    @Override
    public void incrementCount(CounterCallback callback) {

    }

    @Override
    public int getSourceId() {
        return 7;
    }
}
