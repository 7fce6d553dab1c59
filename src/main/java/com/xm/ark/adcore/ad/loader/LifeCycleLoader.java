/*
 * Base class that ties an ad loader to the lifecycle of the Activity it is shown in. Before
 * showing, preDoShow binds one lazily created observer to the current Activity, first unbinding
 * any earlier binding. The observer forwards each lifecycle callback through a private handler to
 * an overridable, empty-by-default hook. After showing, postDoShow can arrange for that observer
 * to be unbound once the ad container loses its children, but only for listed source types.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.ChildRemovalWatcher;
import com.xm.ark.adcore.ad.lifecycle.ActivityLifecycleBinder;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

public abstract class LifeCycleLoader {

    /**
     * Fallback tag, used by tag() only when this instance is not an AdLoader.
     */
    private String tag = StringDecoder.decode("");

    /**
     * Created once by getLifecycleObserver and reused, so unbind receives the same instance that
     * was bound.
     */
    protected LifecycleObserver lifecycleObserver;

    /**
     * Handle from the most recent successful bind; removeObserver uses it and does not clear it.
     */
    protected ActivityLifecycleBinder.Binding observable;

    /**
     * AdLoader subclasses supply their own log tag; other subclasses share the decoded default.
     */
    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    /**
     * Must run before the ad is shown so lifecycle hooks track the Activity that displays it.
     */
    protected void preDoShow(Activity currentActivity) {
        reInitObservable(currentActivity);
    }

    /**
     * Must run after showing, because it watches the container that now holds the ad view.
     */
    protected void postDoShow(ViewGroup rootContainer, int sourceTypeInt, AdSourceType[] adSourceTypes) {
        checkAndRemoveInSpecialType(rootContainer, sourceTypeInt, adSourceTypes);
    }

    /**
     * Linear scan for a type equal to sourceTypeInt; adSourceTypes must be non-null. An empty
     * array means no watch. For example, types {3, 7} with sourceTypeInt 7 match at index 1.
     */
    protected void checkAndRemoveInSpecialType(ViewGroup viewGroup, int sourceTypeInt, AdSourceType[] adSourceTypes) {
        boolean isTargetSpecialType = false;
        int length = adSourceTypes.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (adSourceTypes[i].getType() == sourceTypeInt) {
                isTargetSpecialType = true;
                break;
            } else {
                i++;
            }
        }
        // When the container's children are removed, the lifecycle binding is dropped through
        // removeObserver; a null container skips the watch even on a match.
        if (isTargetSpecialType && viewGroup != null) {
            ChildRemovalWatcher.watchChildRemoval(viewGroup, null, this::removeObserver);
        }
    }

    /**
     * 生命周期跟踪
     */
    protected void reInitObservable(Activity currentActivity) {
        // Unbinding first keeps repeated shows from leaving the shared observer bound to several
        // Activities.
        removeObserver();
        // A null or destroyed Activity gets no new binding, so no lifecycle hooks fire for it.
        if (currentActivity == null || currentActivity.isDestroyed()) {
            return;
        }
        observable = ActivityLifecycleBinder.bind(currentActivity, getLifecycleObserver());
    }

    protected void removeObserver() {
        if (observable != null) {
            StringDecoder.decode("");
            // Passes the cached observer, which is the same object given to bind.
            observable.unbind(getLifecycleObserver());
        }
    }

    /**
     * Lazy creation guarantees a single observer per loader; each callback only delegates to its
     * matching handler.
     */
    protected LifecycleObserver getLifecycleObserver() {
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onOwnerDestroy() {
                    handlerOnDestroy();
                     if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
                }

                @Override
                public void onCreate() {
                    handlerOnCreate();
                     if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                     if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                     for (int i = 0; i < 10; i++) {
    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                     if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
    }
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                     if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    }
                }
            };
        }
        return lifecycleObserver;
    }


    /**
     * Each handler reads the tag and builds a message from this instance, then dispatches to the
     * protected hook of the same lifecycle stage.
     */
    private void handlerOnStop() {
        tag();
        StringBuilder sb = new StringBuilder();
        sb.append(this);
        sb.append(StringDecoder.decode(""));
        onStop();
    }

    private void handlerOnStart() {
        tag();
        StringBuilder sb = new StringBuilder();
        sb.append(this);
        sb.append(StringDecoder.decode(""));
        onStart();
    }

    private void handlerOnResume() {
        tag();
        StringBuilder sb = new StringBuilder();
        sb.append(this);
        sb.append(StringDecoder.decode(""));
        onResume();
    }

    private void handlerOnPause() {
        tag();
        StringBuilder sb = new StringBuilder();
        sb.append(this);
        sb.append(StringDecoder.decode(""));
        onPause();
    }

    private void handlerOnDestroy() {
        tag();
        StringBuilder sb = new StringBuilder();
        sb.append(this);
        sb.append(StringDecoder.decode(""));
        onDestroy();
    }

    private void handlerOnCreate() {
        tag();
        StringBuilder sb = new StringBuilder();
        sb.append(this);
        sb.append(StringDecoder.decode(""));
        onCreate();
    }

    /**
     * Default hooks do nothing; subclasses override only the stages they care about.
     */
    protected void onCreate() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

}
