/*
 * Turns process-wide foreground and background changes reported by ProcessLifecycleOwner into
 * calls on registered AppStateCallback listeners. On its first call, init() creates the singleton
 * and attaches one lifecycle observer. Listeners added through addObserver then receive true on
 * ON_START and false on ON_STOP, in the order they were added. Listeners added before init() still
 * get later events, because the list belongs to the singleton.
 */
package com.xm.ark.adcore.core.manager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStateCallback;

public class ProcessLifecycleObserver {
    
    /**
     * The volatile field lets the double-checked lookup in getInstance see a fully built instance
     * without locking on every call.
     */
    private static volatile ProcessLifecycleObserver instance;
    /**
     * The flag is set before registration, so a second init() call returns without adding another
     * lifecycle observer.
     */
    private static boolean initialized = false;
    
    /**
     * Duplicates are kept and notified once per entry, and removeObserver drops only the first
     * match.
     */
    private final List<AppStateCallback> observers = new ArrayList<>();
    
    private ProcessLifecycleObserver() {
        // 空构造函数，只用于保证单例
    }
    
    public static ProcessLifecycleObserver getInstance() {
        if (instance == null) {
            synchronized (ProcessLifecycleObserver.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleObserver();
                }
            }
        }
        return instance;
    }
    
    public static void init() {
        if (!initialized) {
            initialized = true;
            ProcessLifecycleObserver processAppListener = getInstance();
            processAppListener.registerLifecycleCallbacks();
        }
    }
    
    private void registerLifecycleCallbacks() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        LifecycleObserver lifecycleObserver = new LifecycleObserver() {
            // The process ON_START fires when the first activity starts.
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                notifyAppState(true);
            }
            
            // The process ON_STOP arrives after a short delay once the last activity stops, so a
            // configuration change does not report background.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                notifyAppState(false);
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }
    
    private void notifyAppState(boolean foreground) {
        dispatchAppState(foreground);
    }
    
    private void dispatchAppState(boolean foreground) {
        // Callbacks must not add or remove observers while this loop runs, because it iterates the
        // live list.
        for (AppStateCallback observer : observers) {
            observer.onAppStateChanged(foreground);
        }
    }
    
    public void addObserver(AppStateCallback observer) {
        observers.add(observer);
    }
    
    public void removeObserver(AppStateCallback observer) {
        observers.remove(observer);
    }
}
