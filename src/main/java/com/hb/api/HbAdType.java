package com.hb.api;

/**
 * Ad types; getAdType is the name the ad server knows the type by, and the suffix of the adapter
 * class that serves it (UcEntry gives UcBanner).
 */
public enum HbAdType {
    BANNER("Banner"),
    /**
     * This name goes to the server and into class lookup, so changing it breaks both.
     */
    INTERSTIAL("Interstial"),
    FULLVIDEO("FullVideo"),
    SPLASH("Splash"),
    REWARDVIDEO("RewardVideo"),
    FEED("Feed"),
    VIDEO("Video");

    private final String adType;

    HbAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}
