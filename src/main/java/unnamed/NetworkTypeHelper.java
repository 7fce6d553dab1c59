/*
 * Turns the current network type reported by NetworkUtils into a text label, with one label per
 * listed type and a fallback label for anything else.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

public class NetworkTypeHelper {

    public static String getNetworkTypeName(Context mContext) {
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();

        // Any network type not matched by a case falls through to the fallback return after the
        // switch.
        switch (netType) {
            case NETWORK_WIFI:
                return StringDecoder.decode("");
            case NETWORK_4G:
                return StringDecoder.decode("");
            case NETWORK_3G:
                return StringDecoder.decode("");
            case NETWORK_2G:
                return StringDecoder.decode("");
            case NETWORK_UNKNOWN:
                return StringDecoder.decode("");
            case NETWORK_NO:
                return StringDecoder.decode("");
            case NETWORK_ETHERNET:
                return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

}
