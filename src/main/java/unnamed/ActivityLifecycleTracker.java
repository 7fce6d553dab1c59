/*
 * Relays Android activity lifecycle events to registered listeners and to MessageBus, and keeps a
 * stored count of started activities in KvStore. registerCallbacks hooks the callbacks into the
 * Application. They post a numeric code for each lifecycle stage, adjust the counter on start and
 * stop, and toggle FeatureFlags when the counter reaches 1 or returns to 0. Listeners in the
 * shared static list hear every creation and destruction, but started and stopped only under the
 * conditions checked in the start and stop handlers.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.FeatureFlags;
import com.obraren.tool.utils.KvStore;
import com.obraren.tool.utils.SystemUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleTracker {
    /**
     * Copy-on-write list, so each dispatch loop walks a snapshot: a listener added during a
     * callback is first called on the next event, and adding never disturbs a loop in progress.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    private static final String countKey = StringDecoder.decode("");
    private static final String flagKey = StringDecoder.decode("");

    /**
     * Notifies each non-null listener in registration order; null entries can exist because
     * registerListener does not reject null.
     */
    private static void dispatchCreated(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreated2(activity);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static void dispatchStarted(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStarted2(activity);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static void dispatchStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStopped2(activity);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Adds a listener only once, comparing with equals, so an equal listener registered again is
     * ignored; a null argument is stored once and skipped by the dispatch loops.
     */
    public static void registerListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Calling this twice registers two callback sets and doubles every count change and post. The
     * stored values are reset only when the process name equals the package name, so other
     * processes start from whatever is already stored.
     */
    public static void registerCallbacks(Application application) {
        if (application.getPackageName().equals(SystemUtils.getProcessName())) {
            //重置之前的缓存
            KvStore.putInteger(countKey, 0);
            KvStore.putBoolean(flagKey, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchCreated(activity);
                MessageBus.post(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                FlagHolder.setEnabled(true);

                StringDecoder.decode("");
                String message = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 2);
                // Increments the stored counter; reading back 1 means this start moved it from 0,
                // so FeatureFlags is enabled only on that transition, not for each later activity.
                KvStore.putInteger(StringDecoder.decode(""),
                        KvStore.getIntWithDefault(StringDecoder.decode(""), 0) + 1);
                if (KvStore.getIntWithDefault(StringDecoder.decode(""), 0) == 1) {
                    FeatureFlags.setEnabled(true);
                }
                // The stored boolean is cleared before dispatching, so one true value yields
                // exactly one onActivityStarted2 round and one post of code 11, even if a listener
                // starts another activity.
                boolean isFirstStart = KvStore.getBooleanWithDefault(StringDecoder.decode(""), false);
                if (isFirstStart) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    KvStore.putBoolean(StringDecoder.decode(""), false);
                    dispatchFirstStart(activity);
                    MessageBus.post(StringDecoder.decode(""), 11);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 3);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 4);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 5);
                // Decrements with no lower bound. With two started activities the count goes from
                // 2 to 1, storing false and dispatching nothing. It then goes from 1 to 0, storing
                // true, notifying listeners, disabling FeatureFlags and posting 12. A stop with no
                // counted start drives it to -1, and the next start then reads 0, not 1.
                int count = KvStore.getIntWithDefault(StringDecoder.decode(""), 0);
                count--;
                KvStore.putInteger(StringDecoder.decode(""), count);
                KvStore.putBoolean(StringDecoder.decode(""), count == 0 ? true : false);
                if (count == 0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    dispatchStopped(activity);
                    FeatureFlags.setEnabled(false);
                    MessageBus.post(StringDecoder.decode(""), 12);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Listeners hear destruction before code 6 is posted, for every activity
                // regardless of the counter.
                dispatchDestroyed(activity);
                MessageBus.post(StringDecoder.decode(""), 6);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
    }

    /**
     * Reached only from the start handler, and only when the stored boolean read there was true.
     */
    static void dispatchFirstStart(Activity activity) {
        dispatchStarted(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * onActivityCreated2 and onActivityDestroyed fire for each activity, while onActivityStarted2
     * and onActivityStopped2 fire only on the stored-boolean and zero-count conditions.
     */
    public interface ActivityListener {
        void onActivityCreated2(Activity activity);

        void onActivityStarted2(Activity activity);

        void onActivityStopped2(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

}
