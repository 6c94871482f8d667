package com.prirarel.ad;

/**
 * An ad's events. The core implements the six abstract calls; the adapters report in SDK terms
 * through the default calls, which hand on to their match.
 */
public interface IHbAdListener {
    void onAdClick();

    void onAdDismissed();

    void onAdFailed(HbAdError error);

    void onAdReady();

    void onAdReward();

    void onAdShow();

    /**
     * Each default maps an SDK-side event onto the core's event, so the core only has to handle
     * the six abstract calls.
     */
    default void onAdLoaded() {
        onAdReady();
    }

    default void onAdExposure() {
        onAdShow();
    }

    default void onAdClosed() {
        onAdDismissed();
    }

    default void onRewardVideoComplete() {
        onAdReward();
    }

    /**
     * A plain video played to its end; the core has no event for it.
     */
    default void onVideoComplete() {
    }
}
