/*
 * Splash ad that the NGA SDK loads straight into the caller's ViewGroup. show waits for
 * UcEntry.adInit, then builds welcome properties bound to the group and starts a load.
 * welcomeListener passes loaded, exposure, click, close and error events to the IHbAdListener that
 * show saved. load, onDestory and the lifecycle hooks have empty bodies, and the controller
 * delivered when the ad is ready is not kept.
 */
package com.prirarel.adapter.uc;

import android.app.Activity;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

public class UcSplash implements IHbAd {

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Last properties built by show, replaced on every successful init callback.
     */
    NGAWelcomeProperties welcomeProperties;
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

    @Override
    public void onDestory(Activity activity) {
    }

    @Override
    public void setVisibility(boolean visible) {
    }

    @Override
    public void load(final Activity activity, final ViewGroup group, final String pos, final JSONObject extras, final IHbAdListener listener) {
    }

    @Override
    public void show(final Activity activity, final ViewGroup group, final String pos, final JSONObject extras, final IHbAdListener listener) {
        // Saved before adInit, so SDK events for this request reach this caller; a later show
        // overwrites it.
        this.adListener = listener;
        UcEntry.adInit(activity, new UcEntry.IHbInitListener() {
            @Override
            public void success() {
                // The group is handed to the SDK as the splash container.
                welcomeProperties = new NGAWelcomeProperties(activity, UcEntry.getAppId(), pos, group);
                welcomeProperties.setListener(welcomeListener);
                NGASDKFactory.getNGASDK().loadAd(welcomeProperties);
            }

            @Override
            public void failed(String msg) {
                if (listener != null) {
                    listener.onAdFailed(new HbAdError(msg));
                }
            }
        });
    }

    NGAWelcomeListener welcomeListener = new NGAWelcomeListener() {
        @Override
        public void onRequestAd() {
        }

        @Override
        public void onErrorAd(int code, String message) {
            Ut.logI("Uc splash error, errorCode:" + code + ", errorMsg:" + message);
            if (adListener != null) {
                adListener.onAdFailed(new HbAdError(code, message));
            }
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // Only onAdLoaded is reported; the controller argument is not stored.
            Ut.logI("Uc splash ad ready.");
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onCloseAd() {
            Ut.logI("Uc splash close.");
            if (adListener != null) {
                adListener.onAdClosed();
            }

        }

        @Override
        public void onShowAd() {
            Ut.logI("Uc splash on present.");
            if (adListener != null) {
                adListener.onAdExposure();
            }
        }

        @Override
        public void onClickAd() {
            Ut.logI("Uc splash onClick");
            if (adListener != null) {
                adListener.onAdClick();
            }
        }

        // Countdown ticks are ignored, so no remaining time reaches the listener.
        @Override
        public void onTimeTickAd(long millisUntilFinished) {

        }
    };
}
