/*
 * Shows an ad from whichever loader has succeeded, found with findSucceedLoader, with the same
 * swap-and-retry for spent cache-type loaders as the other groups. When no loader has succeeded,
 * both showInActivity and canShow hand off to parentGroup if there is one. Without a parent, the
 * group clears hasSwappedLoader and tells the listener through the no-argument onAdShowFailed. The
 * class extends BaseAdLoader instead of a group base class.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class FallbackStratifyGroup extends BaseAdLoader {


    public FallbackStratifyGroup(AdLoadRequest entry) {
        super(entry);
        // The log tag is built from sourceId, the place id and position.
        logTag = StringDecoder.decode("") + sourceId
                + StringDecoder.decode("") + entry.getPlaceId()
                + StringDecoder.decode("") + position
                + StringDecoder.decode("");
    }



    @Override
    public void showInActivity(Activity activity, int adContainerSize) {
        String msg = logTag + StringDecoder.decode("");

        // The loader is found with findSucceedLoader, not the head loader, so any loader that
        // succeeded can be shown.
        AdLoader loader = findSucceedLoader();
        if (loader != null) {
            String log = logTag + StringDecoder.decode("");
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                String entityLog = logTag + StringDecoder.decode("") + loader.getPositionId();
                // The current loader's isHighEcpmPoolCache result is passed on to pollLoader when
                // picking the replacement.
                AdLoader nextLoader = pollLoader(loader.isHighEcpmPoolCache());
                if (nextLoader != null) {
                    String loaderLog = logTag + StringDecoder.decode("") + nextLoader.getPositionId();
                    // The spent loader leaves and the replacement is put at the head, then the
                    // method recurses, so a chain of spent loaders is skipped one at a time.
                    dropLoader(loader);
                    insertLoaderAtHead(nextLoader);
                    showInActivity(activity, adContainerSize);
                } else {
                    String noFoundLog = logTag + StringDecoder.decode("");
                    loader.showFailStat(StringDecoder.decode(""));
                    if (listener != null) {
                        // Failures here use the no-argument callback, with no ErrorInfo code,
                        // unlike the other groups.
                        listener.onAdShowFailed();
                    }
                }
                for (int i = 0; i < 10; i++) {
                }
                return;
            }
            loader.toEntity(context, getAdWorker(), workerParams, placementId, listener).show(activity, adContainerSize);

        } else if (parentGroup != null) {
            String dispatchLog = logTag + StringDecoder.decode("");
            // With no succeeded loader here, the parent group decides whether and what to show.
            parentGroup.showInActivity(activity, adContainerSize);
        } else {
            String msgFailed = logTag + StringDecoder.decode("");

            // This is the last resort: no succeeded loader and no parent.
            hasSwappedLoader = false;
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean canShow() {
        // Follows the same order as showInActivity: own succeeded loader, then parentGroup, then
        // false.
        AdLoader loader = findSucceedLoader();
        if (loader != null) {
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                AdLoader nextLoader = pollLoader(loader.isHighEcpmPoolCache());
                if (nextLoader != null) {
                    String loaderLog = logTag + StringDecoder.decode("") + nextLoader.getPositionId();
                    dropLoader(loader);
                    insertLoaderAtHead(nextLoader);
                    // The recursion ends at an unspent loader, or when no replacement exists, and
                    // then returns true.
                    boolean can = canShow();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return can;
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        } else if (parentGroup != null) {
            // The answer from the parent group is passed straight through.
            boolean can = parentGroup.canShow();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return can;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }

}
