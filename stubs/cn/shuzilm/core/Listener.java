/*
 * Stand-in for the ShuMeng device-id SDK (cn.shuzilm.core), which is not served: the result callback.
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
