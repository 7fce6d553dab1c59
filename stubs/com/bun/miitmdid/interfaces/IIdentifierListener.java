/*
 * Stand-in for the MSA (mobile security alliance) OAID SDK: the listener of InitSdk.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
