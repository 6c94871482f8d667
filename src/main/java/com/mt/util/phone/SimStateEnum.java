/*
 * Labels SIM states for output, and toString returns the label. SIM_STATE_PIN_REQUIRED prints
 * "error_pinReq" and SIM_STATE_UNKNOW prints "unknown".
 */
package com.mt.util.phone;

public enum SimStateEnum {
    SIM_STATE_UNKNOW("unknown"),
    SIM_STATE_ABSENT("error_absent"),
    SIM_STATE_NETWORK_LOCKED("error_netLocked"),
    SIM_STATE_PIN_REQUIRED("error_pinReq"),
    SIM_STATE_PUK_REQUIRED("error_pukReq"),
    SIM_STATE_READY("ready");

    private String stateName = "unknown";

    private SimStateEnum(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public final String toString() {
        return stateName;
    }
}
