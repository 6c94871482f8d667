package com.hb.net.model.config;

/**
 * The server's answer to a config request; the config is null when the placement has none.
 */
public class AdConfigResult {
    private AdConfig config;
    private String message;

    /**
     * Null also when the JSON has no config field.
     */
    public AdConfig getConfig() {
        return config;
    }

    public String getMessage() {
        return message;
    }
}
