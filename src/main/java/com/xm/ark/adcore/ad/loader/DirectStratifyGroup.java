/*
 * Shows ads from directly dispatched loaders. showInActivity takes the top loader and, if it is a
 * cache-type loader whose show was transferred, swaps in a polled replacement and retries. It
 * reports 503 when no replacement exists, and -500 when there is no top loader at all. canShow
 * makes the same swap without showing. notifyWinner takes the winning loader out of the group it
 * came from and reports it to the worker identified by workerId.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

public class DirectStratifyGroup extends AdDispatcher {

    public DirectStratifyGroup(AdLoadRequest entry) {
        super(entry);
        // The log tag combines sourceId, the place id and position.
        logTag = StringDecoder.decode("") + sourceId + StringDecoder.decode("")
                + entry.getPlaceId() + StringDecoder.decode("") + position
                + StringDecoder.decode("");
    }


    @Override
    public void showInActivity(Activity activity, int adContainerSize) {
        String msg = logTag + StringDecoder.decode("");

        AdLoader loader = getTopLoader();
        if (loader != null) {
            String log = logTag + StringDecoder.decode("");
            // Cache, VAD position id and high-eCPM pool loaders whose show was already transferred
            // cannot be shown again.
            if ((loader.isCache() || loader.isVADPosIdRequest()|| loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                String entityLog = logTag + StringDecoder.decode("") + loader.getPositionId();
                AdLoader nextLoader = pollLoader(loader.isHighEcpmPoolCache());
                if (nextLoader != null) {
                    String loaderLog = logTag + StringDecoder.decode("") + nextLoader.getPositionId();

                    // The replacement takes the spent loader's head slot, and the method recurses
                    // until an unspent loader is shown or no replacement is left.
                    dropLoader(loader);
                    insertLoaderAtHead(nextLoader);
                    showInActivity(activity, adContainerSize);
                } else {

                    String noFoundLog = logTag + StringDecoder.decode("");
                    // The failure stat is recorded on the spent loader before the 503 is reported.
                    loader.showFailStat(StringDecoder.decode(""));
                    notifyShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            loader.toEntity(context, getAdWorker(), workerParams, placementId, listener).show(activity, adContainerSize);
        } else {
            String msgFailed = logTag + StringDecoder.decode("");

            // With no top loader, the group is marked as having no swapped loader before -500 is
            // reported.
            hasSwappedLoader = false;
            notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShow() {
        AdLoader loader = getTopLoader();
        if (loader != null) {
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                AdLoader nextLoader = pollLoader(loader.isHighEcpmPoolCache());
                if (nextLoader != null) {
                    String loaderLog = logTag + StringDecoder.decode("") + nextLoader.getPositionId();

                    // Same swap as in showInActivity; a later show then starts from the
                    // replacement.
                    dropLoader(loader);
                    insertLoaderAtHead(nextLoader);
                    boolean can = canShow();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return can;
                }
            }

            long start = System.currentTimeMillis();
            if (start < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Also true when a spent loader has no replacement, although showInActivity then
            // reports 503.
            return true;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

    @Override
    protected void notifyWinner(AdLoader maxLoader, AdLoader winner) {
        // A null winner leads to no report.
        if (winner != null){
            if (winner.getParentAdLoaderStratifyGroup() != null) {
                // The winner is removed from its former parent group, so it is not kept there
                // after being handed to this worker.
                winner.getParentAdLoaderStratifyGroup().dropLoader(winner);
            }
            reportLoaderToWorker(workerId, winner);
        }

        long start = System.currentTimeMillis();
        if (start < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
