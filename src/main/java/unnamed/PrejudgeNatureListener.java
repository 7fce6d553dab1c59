/*
 * Callback receiving a PrejudgeNatureBean together with a NatureCallback handle.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureListener {

    public interface NatureCallback {
    }

    void onPrejudgeNature(PrejudgeNatureBean prejudgeNatureBean, NatureCallback natureCallback);
}
