/*
 * Plain holder for one ad event, filled through setters and turned into JSON by Gson, which writes
 * each private field under its own name. The AdInfo is written as a nested object.
 * ShowRecordRequest adds a show count on top of these fields.
 */
package com.hb.net.model.event;

import com.hb.net.model.ad.AdInfo;

/**
 * One ad event, logged to the server.
 */
public class EventLogRequest {
    private String adType;
    private String placement;
    private AdInfo adInfo;
    private String requestId;
    private String event;
    private String message;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
