/*
 * Keeps at most one active AdWorker per virtual ad position id. All methods are synchronized on
 * the singleton, so register, unregister and lookup never interleave. The Holder class creates the
 * instance lazily and thread-safely on first use.
 */
package com.xm.ark.adcore.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 同一虚拟广告位同时只由一个 AdWorker 请求，后来的 AdWorker 等待其结果
 */
public final class AdWorkerRegistry {

    private final Map<String, AdWorker> activeWorkers = new HashMap<>();

    private AdWorkerRegistry() {
    }

    public static AdWorkerRegistry getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 登记正在请求该虚拟广告位的 AdWorker
     *
     * @return true：已有其他 AdWorker 在请求，本次的回调交给它转发，无需再请求
     */
    public synchronized boolean register(String vAdPosId, AdWorker worker) {
        AdWorker active = activeWorkers.get(vAdPosId);
        // A new worker defers only to a different, not-destroyed worker, which then also receives
        // the new worker's listener; in every other case (none, the same worker, or a destroyed
        // one) the new worker becomes the active entry.
        if (active != null && active != worker && !active.isDestroyed()) {
            if (worker.getAdListener() != null) {
                active.addListener(worker.getAdListener());
            }
            return true;
        }
        activeWorkers.put(vAdPosId, worker);
        return false;
    }

    public synchronized void unregister(AdWorker worker) {
        // Matches by value because the position id is not passed; removes one entry mapped to this
        // worker.
        activeWorkers.values().remove(worker);
    }

    public synchronized boolean isRegistered(AdWorker worker) {
        return activeWorkers.containsValue(worker);
    }

    private static class Holder {
        private static final AdWorkerRegistry INSTANCE = new AdWorkerRegistry();
    }
}
