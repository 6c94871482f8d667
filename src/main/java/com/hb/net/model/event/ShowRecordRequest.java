package com.hb.net.model.event;

/**
 * A saved show record, reported to the server: the ad's event with how often it was shown.
 */
public class ShowRecordRequest extends EventLogRequest {
    /**
     * A string, so the server receives the count as JSON text.
     */
    private String showCount;

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }
}
