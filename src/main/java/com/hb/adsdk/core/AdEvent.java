package com.hb.adsdk.core;

import com.prirarel.Ut;

public enum AdEvent {

    ON_AD_SHOW(Ut.deCode("")),
    ON_AD_FAILED(Ut.deCode("")),
    ON_AD_READY(Ut.deCode("")),
    ON_AD_CLICK(Ut.deCode("")),
    ON_AD_AT_CLICK(Ut.deCode("")),
    ON_AD_DISMISS(Ut.deCode("")),
    ON_AD_REWARD(Ut.deCode(""));

    AdEvent(String eventName) {
        this.eventName = eventName;
    }

    private String eventName;

    public String getEventName() {
        return eventName;
    }
}
