/*
 * Makes a dispatcher that judges winners by ecpm: it builds a log tag from the worker's request
 * mode, turns off the base cache swap and showing, and in notifyWinner checks the head loader
 * against the cached ecpm or the bid floor. A winner that passes is counted, handed to the worker
 * and kept as this group's head; one that fails is dropped.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * <pre>
 *     desc   : ecpmLoaderGroup
 * </pre>
 */
public class EcpmStratifyGroup extends AdDispatcher {

    public EcpmStratifyGroup(AdLoadRequest request) {
        super(request);

        String type = StringDecoder.decode("");
        String preFix = "";
        // The modes are checked in order and the first match wins, so a retry request that is also
        // cached takes the retry prefix; only the high-ecpm case also changes the type.
        if (adWorker.isRetryMode()) {
            preFix = StringDecoder.decode("");
        } else if (adWorker.isCachedMode()) {
            preFix = StringDecoder.decode("");
        } else if (adWorker.isPreloadMode()) {
            preFix = StringDecoder.decode("");
        } else if (adWorker.isHighEcpmRequest()) {
            preFix = StringDecoder.decode("");
            type = StringDecoder.decode("");
        }
        logTag = type + StringDecoder.decode("") + sourceId + StringDecoder.decode("") + request.getPlaceId() + StringDecoder.decode("") + position + StringDecoder.decode("") + preFix + StringDecoder.decode("");


    }


    @Override
    public void showInActivity(Activity activity, int container) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * This group never reports a showable ad itself.
     */
    @Override
    public boolean canShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Always false, so the base class's swap from the shared loader cache never happens for this
     * group.
     */
    @Override
    protected boolean tryBidLoader(AdLoader best) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    protected void showWorker(AdLoader loader) {
        // In cached mode nothing is counted here; notifyWinner counts through super.showWorker
        // only after the cache comparison passes.
        if (adWorker.isCachedMode()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        super.showWorker(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void notifyWinner(AdLoader headLoader, AdLoader lastLoader) {


        if (headLoader != null) {

            double ecpm = headLoader.getEcpm();
            // A missing cached ecpm counts as 0, so in cached mode any winner with a positive ecpm
            // beats it.
            double currentEcpm = adWorker.getCacheEcpm() != null ? adWorker.getCacheEcpm() : 0;

            //缓存模式下，拿缓存ecpm与当前广告ecpm做对比，不高于缓存则丢弃当前广告
            if (adWorker.isCachedMode()) {

                String ecpmLog = logTag + StringDecoder.decode("") + ecpm;
                String cacheEcpmLog = logTag + StringDecoder.decode("") + currentEcpm;

                // A tie loses: with the winner at 8 and the cache at 8, the winner is dropped and
                // nothing is reported.
                if (ecpm <= currentEcpm) {
                    String dropLog = logTag + StringDecoder.decode("");
                    dropLoader(headLoader);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                String showLog = logTag + StringDecoder.decode("");
                // Calls the base method directly, since this class's override counts nothing in
                // cached mode.
                super.showWorker(headLoader);
            }

            //竞价请求中，ecpm低于最低竞价的广告直接丢弃
            if (adWorker.isHighEcpmRequest()) {

                Double bestOfferPriceD = adWorker.getBidLimitEcpm();
                // Without a bid limit nothing is dropped; with a limit of 6, a winner at 5 is
                // dropped and the method returns.
                if (bestOfferPriceD != null&&ecpm < bestOfferPriceD) {
                    String dropLog = logTag + StringDecoder.decode("") + headLoader.positionId + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + bestOfferPriceD + StringDecoder.decode("");

                    dropLoader(headLoader);

                    for (int i = 0; i < 10; i++) {
                    }

                    return;
                }
                String showLog = logTag + StringDecoder.decode("");
                // If the request is both cached and high-ecpm, the fill is counted in each branch.
                super.showWorker(headLoader);
            }

            // The winner is unlinked and released, handed to the worker under workerId, then
            // linked back as this group's head.
            dropLoader(headLoader);
            reportLoaderToWorker(workerId, headLoader);
            insertLoaderAtHead(headLoader);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
