package com.hb.net.model.event;

/**
 * The server's answer to an event log or show record.
 */
public class EventLogResult {
    /**
     * Zero when the answer has no code field.
     */
    private int code;
    private String message;

    @Override
    public String toString() {
        return "EventLogResult{code=" + code + ", message=" + message + "}";
    }
}
