/*
 * Stand-in for the risk-control AID engine (com.sdk.engine), which is not served: its init parameters.
 */
package com.sdk.engine;

public class AIDParams {

    private IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }
}
