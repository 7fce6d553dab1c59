/*
 * Declares how AdLoader instances are looked up, checked for a loaded state and stored by position
 * id, on top of the ad pool provider contract.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public interface AdLoaderCache extends AdPoolProvider {

    String TAG = StringDecoder.decode("");

    AdLoader findLoader(String positionId);
    AdLoader getLoader(String positionId);

    boolean isLoaded(String positionId);

    boolean isLoaderCached(String positionId, String adStyle);

    void putLoader(String positionId, AdLoader adLoader);

}
