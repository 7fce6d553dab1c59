/*
 * Stand-in for the MSA (mobile security alliance) OAID SDK: the identifiers handed to the listener.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
