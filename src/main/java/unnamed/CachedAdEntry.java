/*
 * Wraps an AdLoader with the monotonic time it was cached and a used flag. It defines the order in
 * which cached ads are ranked. compareTo puts pool ECPM first, then priority and weight, with a
 * hash-code tiebreak. isExpired measures age against the loader's expiry setting in minutes.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class CachedAdEntry implements Comparable<CachedAdEntry> {
    
    public final AdLoader loader;
    private final long cachedAtMillis;
    private boolean used;
    
    /**
     * Also stamps the same time onto the loader, so both hold an identical cache time.
     */
    private CachedAdEntry(AdLoader loader, long cachedAtMillis) {
        this.loader = loader;
        this.cachedAtMillis = cachedAtMillis;
        loader.setCacheTime(cachedAtMillis);
        used = false;
    }

    private boolean isLowestPriority(AdLoader loader) {
        return loader != null && loader.getPriorityS() == 0;
    }

    public static CachedAdEntry of(AdLoader loader) {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so age
        // checks stay valid if the user changes the time.
        return new CachedAdEntry(loader, SystemClock.elapsedRealtime());
    }

    /**
     * A negative result means this entry ranks first. If both loaders are in the same ECPM pool
     * (ad-code share pool, then high-ECPM pool), higher ECPM wins; equal ECPM falls through. If
     * neither priority is 0, lower priority wins, then lower weight. For example, priority 2 beats
     * priority 3, giving -1. If either priority is 0, higher ECPM wins, so priority 0 with ECPM 20
     * beats priority 5 with ECPM 10.
     */
    public int compareEntries(CachedAdEntry other) {
        if(loader == other.loader) return 0;
        if(loader.isAdCodeSharePoolCache() && other.loader.isAdCodeSharePoolCache()){
            if(loader.getEcpm() > other.loader.getEcpm()) return -1;
            else if(loader.getEcpm() < other.loader.getEcpm()) return 1;
        }
        if(loader.isHighEcpmPoolCache() && other.loader.isHighEcpmPoolCache()){
            if(loader.getEcpm() > other.loader.getEcpm()) return -1;
            else if(loader.getEcpm() < other.loader.getEcpm()) return 1;
        }
        if(!(isLowestPriority(loader) || isLowestPriority(other.loader))){
            if (loader.getPriorityS() < other.loader.getPriorityS()) return -1;
            else if (loader.getPriorityS() > other.loader.getPriorityS()) return 1;

            if (loader.getWeightL() < other.loader.getWeightL()) return -1;
            else if (loader.getWeightL() > other.loader.getWeightL()) return 1;

            // The hash-code tiebreak lets different loaders with equal keys compare as unequal.
            // They compare as 0 only when their hash codes match.
            return Integer.compare(loader.hashCode(), other.loader.hashCode());
        }
        if (loader.getEcpm() != other.loader.getEcpm()) return loader.getEcpm() > other.loader.getEcpm() ? -1 : 1;
        return Integer.compare(loader.hashCode(), other.loader.hashCode());
    }
    
    @Override
    public int compareTo(CachedAdEntry that) {
        int result = this.compareEntries(that);
        return result;
        
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
    
    public long getCachedAtMillis() {
        return cachedAtMillis;
    }
    
    public boolean isExpired() {
        // Expiry time is in minutes: 30 becomes 30 × 60 × 1000 = 1,800,000 ms. The 60L keeps the
        // product in long arithmetic.
        return (SystemClock.elapsedRealtime() - cachedAtMillis) >= loader.getCacheExpireTime() * 60L * 1000L;
    }
    
    @Override
    public String toString() {
        return StringDecoder.decode("") +
                  loader.getPriorityS() +
                  StringDecoder.decode("") + loader.getWeightL() +
                  StringDecoder.decode("") + loader.getPositionId() +
                  StringDecoder.decode("") + loader.getSource().getSourceType() +
                  StringDecoder.decode("") + loader.getEcpm() + '}' +
                  StringDecoder.decode("") +
                  (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId()) + StringDecoder.decode("");
    }
}
