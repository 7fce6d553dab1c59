/*
 * Stand-in for the risk-control AID engine (com.sdk.engine), which is not served: the ids the app hands in.
 */
package com.sdk.engine;

public interface IDParams {
    String getOaid();
}
