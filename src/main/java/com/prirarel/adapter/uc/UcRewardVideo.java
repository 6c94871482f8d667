/*
 * Rewarded video ad for the NGA SDK, with separate load and show steps. load waits for
 * UcEntry.adInit and then requests a video. videoListener keeps the controller and marks the ad
 * ready. show plays the video only when both a controller and the ready flag are present, and
 * otherwise reports an error. Completion reaches the listener as onRewardVideoComplete, which is
 * the difference from UcVideo. Both load and show replace adListener, so events after a show go to
 * the caller of show.
 */
package com.prirarel.adapter.uc;

import android.app.Activity;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

public class UcRewardVideo implements IHbAd {

    @Override
    public boolean isReady() {
        // Set true by onReadyAd and false by onErrorAd or onDestory; showing an ad does not reset
        // it.
        return ready;
    }

    /**
     * Written by onReadyAd, onErrorAd and onDestory; show reads it through isReady.
     */
    boolean ready;
    IHbAdListener adListener;

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    /**
     * Releases the loaded video. A new load has to complete before show can succeed again.
     */
    @Override
    public void onDestory(Activity activity) {
        if (videoController != null) {
            videoController.destroyAd();
            videoController = null;
        }
        ready = false;
    }

    @Override
    public void setVisibility(boolean visible) {
    }

    @Override
    public void load(final Activity activity, final ViewGroup group, final String adPos, final JSONObject extras, final IHbAdListener listener) {
        // Replaced here and again in show, so the loaded or failed result of this request goes to
        // the caller of load.
        this.adListener = listener;
        UcEntry.adInit(activity, new UcEntry.IHbInitListener() {
            @Override
            public void success() {
                // The properties object is local; only the controller returned through onReadyAd
                // is kept.
                NGAVideoProperties videoProperties = new NGAVideoProperties(activity, UcEntry.getAppId(), adPos);
                videoProperties.setListener(videoListener);
                NGASDKFactory.getNGASDK().loadAd(videoProperties);
            }

            @Override
            public void failed(String msg) {
                if (listener != null) {
                    listener.onAdFailed(new HbAdError(msg));
                }
            }
        });
    }

    /**
     * Null until onReadyAd delivers a video; onDestory clears it.
     */
    NGAVideoController videoController;
    NGAVideoListener videoListener = new NGAVideoListener() {
        @Override
        public void onRequestAd() {
        }

        @Override
        public void onErrorAd(int code, String message) {
            Ut.logI("Uc video error, errorCode:" + code + ", errorMsg:" + message);
            ready = false;
            if (adListener != null) {
                adListener.onAdFailed(new HbAdError(code, message));
            }
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            Ut.logI("uc reward video ad ready.");
            // The cast relies on the SDK handing a video controller to a video listener.
            videoController = (NGAVideoController) controller;
            ready = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onCloseAd() {
            Ut.logI("uc video close");
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onShowAd() {
            Ut.logI("uc video present");
            if (adListener != null) {
                adListener.onAdExposure();
            }
        }

        @Override
        public void onClickAd() {
            Ut.logI("uc video onClick");
            if (adListener != null) {
                adListener.onAdClick();
            }
        }

        @Override
        public void onCompletedAd() {
            // Completion is the reward signal and reaches the listener as onRewardVideoComplete.
            Ut.logI("Uc video completed");
            if (adListener != null) {
                adListener.onRewardVideoComplete();
            }
        }
    };

    @Override
    public void show(final Activity activity, final ViewGroup group, final String adPos, final JSONObject extras, final IHbAdListener listener) {
        this.adListener = listener;
        // There are two failure cases. With no controller yet, show fails with code 110. With a
        // controller but ready false, as after an error that follows an earlier ready, it fails
        // with an error that has no code.
        if (videoController != null) {
            if (isReady()) {
                videoController.showAd();
            } else {
                if (listener != null) {
                    listener.onAdFailed(new HbAdError("The video is not ready"));
                }
            }
        } else {
            if (listener != null) {
                listener.onAdFailed(new HbAdError(110, "The video has not been loaded."));
            }
        }
    }
}
