package com.hb.net;

/**
 * The placement codes used in debug mode, one per ad type.
 */
public final class DebugAdCodes {
    /**
     * Six codes for seven ad types: VIDEO has no debug code here.
     */
    public static final String BANNER = "900001";
    public static final String INTERSTITIAL = "900002";
    public static final String FULL_VIDEO = "900003";
    public static final String SPLASH = "900004";
    public static final String REWARD_VIDEO = "900005";
    public static final String FEED = "900006";
}
