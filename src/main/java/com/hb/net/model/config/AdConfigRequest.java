package com.hb.net.model.config;

import java.util.Map;

/**
 * Asks for a placement's config, naming the SDKs (name to version) this app has available.
 */
public class AdConfigRequest {
    private String adType;
    private String placement;
    /**
     * Shaped as getSdkInfo returns it: SDK name to SDK version.
     */
    private Map<String, String> sdkInfo;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setSdkInfo(Map<String, String> sdkInfo) {
        this.sdkInfo = sdkInfo;
    }
}
