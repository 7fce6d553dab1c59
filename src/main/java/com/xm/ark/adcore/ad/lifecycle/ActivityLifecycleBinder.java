/*
 * Attaches a LifecycleObserver to an Activity. If the Activity is itself a LifecycleOwner, the
 * observer joins its own lifecycle. Otherwise an ActivityOwner drives a LifecycleRegistry from
 * application-wide activity callbacks, filtered to that one activity. The returned Binding's
 * unbind must get the same observer; it removes the observer and, for the created owner,
 * unregisters the application callbacks. The owner also unregisters itself when the activity is
 * destroyed.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 把生命周期观察者绑定到页面：页面是 LifecycleOwner 时直接注册，否则按页面回调生成生命周期
 */
public final class ActivityLifecycleBinder {

    private ActivityLifecycleBinder() {
    }

    public static Binding bind(Activity activity, LifecycleObserver observer) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            lifecycle.addObserver(observer);
            // A null owner tells unbind there are no application callbacks to remove.
            return new Binding(lifecycle, null);
        }
        ActivityOwner owner = new ActivityOwner(activity);
        // The registry is already RESUMED, so the new observer is at once brought through
        // ON_CREATE, ON_START and ON_RESUME.
        owner.registry.addObserver(observer);
        return new Binding(owner.registry, owner);
    }

    /**
     * 一次绑定，解除后不再回调
     */
    public static final class Binding {
        private final Lifecycle lifecycle;
        private final ActivityOwner owner;

        Binding(Lifecycle lifecycle, ActivityOwner owner) {
            this.lifecycle = lifecycle;
            this.owner = owner;
        }

        /**
         * Pass the observer given to bind, or it stays attached.
         */
        public void unbind(LifecycleObserver observer) {
            lifecycle.removeObserver(observer);
            if (owner != null) {
                owner.release();
            }
        }
    }

    /**
     * 普通 Activity 的生命周期
     */
    private static final class ActivityOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final LifecycleRegistry registry;

        ActivityOwner(Activity activity) {
            this.activity = activity;
            // Moving straight to RESUMED puts the registry in the state the activity is in when an
            // ad is shown.
            this.registry = new LifecycleRegistry(this);
            // 展示广告时页面已在前台
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            // Application callbacks fire for every activity, which is why each handler compares
            // against the wrapped one.
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }

        void release() {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }

        @Override
        public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity a) {
            // Identity check ignores events from other activities.
            if (a == activity) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity a) {
            if (a == activity) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity a) {
            if (a == activity) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity a) {
            if (a == activity) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity a) {
            if (a == activity) {
                // Observers get ON_DESTROY before the callbacks are removed, so this is the last
                // event they see.
                registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                release();
            }
        }
    }
}
