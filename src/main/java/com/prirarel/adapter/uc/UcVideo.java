/*
 * Plain video ad for the NGA SDK, with the same flow as UcRewardVideo except that completion is
 * reported as onVideoComplete. load waits for UcEntry.adInit and then requests a video.
 * videoListener stores the controller and sets ready, and show plays the video only when a
 * controller exists and ready is true. The three fields ready, adListener and videoController are
 * shared between the listener callbacks and the public methods.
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

public class UcVideo implements IHbAd {

    @Override
    public boolean isReady() {
        // True only between onReadyAd and the next onErrorAd or onDestory.
        return ready;
    }

    /**
     * Tracks whether the stored controller may be shown; show reads it through isReady.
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
     * Clears both the controller and the flag, so a show after this fails with code 110 until a
     * new load succeeds.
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
    public void load(final Activity activity, final ViewGroup group, final String pos, final JSONObject extras, final IHbAdListener listener) {
        // Saved before init, so the loaded or failed result of this request goes to this caller.
        this.adListener = listener;
        UcEntry.adInit(activity, new UcEntry.IHbInitListener() {
            @Override
            public void success() {
                NGAVideoProperties videoProperties = new NGAVideoProperties(activity, UcEntry.getAppId(), pos);
                videoProperties.setListener(videoListener);
                NGASDKFactory.getNGASDK().loadAd(videoProperties);
            }

            @Override
            public void failed(String msg) {
                // Any init failure, including an init still in progress, reaches the listener here
                // as an HbAdError without a code.
                if (listener != null) {
                    listener.onAdFailed(new HbAdError(msg));
                }
            }
        });
    }

    /**
     * Holds the controller from the latest onReadyAd until onDestory.
     */
    NGAVideoController videoController;
    NGAVideoListener videoListener = new NGAVideoListener() {
        @Override
        public void onRequestAd() {
        }

        @Override
        public void onErrorAd(int code, String message) {
            Ut.logI("Uc video error, errorCode:" + code + ", errorMsg:" + message);
            // An error after a successful load also clears ready, leaving the old controller in
            // place but refused by show.
            ready = false;
            if (adListener != null) {
                adListener.onAdFailed(new HbAdError(code, message));
            }
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            Ut.logI("uc video ad ready.");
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
            // Reported as onVideoComplete, where the reward adapter uses onRewardVideoComplete.
            Ut.logI("Uc video completed");
            if (adListener != null) {
                adListener.onVideoComplete();
            }
        }
    };

    @Override
    public void show(final Activity activity, final ViewGroup group, final String pos, final JSONObject extras, final IHbAdListener listener) {
        this.adListener = listener;
        // For example, a show before any load completes takes the outer else and fails with code
        // 110. A show after an error that followed an earlier ready takes the inner else.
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
