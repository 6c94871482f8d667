package com.hb.adsdk.core;

import com.prirarel.ad.HbAdError;

class EventRunnable implements Runnable {
    final HbAdEventHook hook;
    final AdEvent event;
    final HbAdError error;

    EventRunnable(HbAdEventHook hook, AdEvent event, HbAdError error) {
        this.hook = hook;
        this.event = event;
        this.error = error;
    }

    @Override
    public void run() {
        switch (this.event) {
            case ON_AD_FAILED:
                this.hook.listener.onAdFailed(this.error);
                break;
            case ON_AD_CLICK:
                this.hook.listener.onAdClick();
                break;
            case ON_AD_DISMISS:
                this.hook.listener.onAdDismissed();
                this.hook.releaseInterstitial();
                break;
            case ON_AD_REWARD:
                this.hook.listener.onAdReward();
                break;
            case ON_AD_READY:
                this.hook.listener.onAdReady();
                break;
            case ON_AD_SHOW:
                this.hook.listener.onAdShow();
                this.hook.loadInterstitial();
                break;
            default:
                break;
        }
    }
}
