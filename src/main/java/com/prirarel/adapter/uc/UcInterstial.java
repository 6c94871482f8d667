/*
 * Loads an interstitial ad through the NGA SDK and shows it as soon as it arrives. All the work
 * happens in show: once UcEntry.adInit succeeds, it builds insert properties bound to the given
 * group and starts a load. insertListener then calls showAd the moment the SDK reports the ad
 * ready. load has an empty body and isReady always returns true. SDK events go to the
 * IHbAdListener stored by the latest show.
 */
package com.prirarel.adapter.uc;

import android.app.Activity;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

public class UcInterstial implements IHbAd {

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Set only when the SDK delivers a ready ad; onDestory uses it to cancel and close.
     */
    NGAInsertController insertController;
    IHbAdListener adListener;
    NGAInsertProperties insertProperties;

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
        if (insertController != null) {
            insertController.cancelAd();
            insertController.closeAd();
            // Nulling the controller makes a repeated onDestory do nothing.
            insertController = null;
        }
    }

    @Override
    public void setVisibility(boolean visible) {

    }

    @Override
    public void load(final Activity activity, final ViewGroup group, final String adPos, final JSONObject extras, final IHbAdListener listener) {
    }

    @Override
    public void show(final Activity activity, final ViewGroup group, final String adPos, final JSONObject extras, final IHbAdListener listener) {
        // Stored before adInit, so insertListener reports this request's events to this caller.
        this.adListener = listener;
        UcEntry.adInit(activity, new UcEntry.IHbInitListener() {
            @Override
            public void success() {
                // Builds a new properties object on each show; the ad is rendered into group.
                insertProperties = new NGAInsertProperties(activity, UcEntry.getAppId(), adPos, group);
                insertProperties.setListener(insertListener);
                NGASDKFactory.getNGASDK().loadAd(insertProperties);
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
     * One listener serves every show call on this instance.
     */
    NGAInsertListener insertListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {
        }

        @Override
        public void onErrorAd(int code, String message) {
            Ut.logI("Uc interstial error, errorCode:" + code + ", errorMsg:" + message);
            if (adListener != null) {
                adListener.onAdFailed(new HbAdError(code, message));
            }
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            Ut.logI("Uc interstial ad ready.");
            // Loaded is reported before showAd runs. A null controller still reports loaded but
            // skips showing.
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (controller != null) {
                insertController = (NGAInsertController) controller;
                insertController.showAd();
            }
        }

        @Override
        public void onCloseAd() {
            Ut.logI("Uc interstial close.");
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onShowAd() {
            Ut.logI("Uc interstial on present.");
            if (adListener != null) {
                adListener.onAdExposure();
            }
        }

        @Override
        public void onClickAd() {
            Ut.logI("Uc interstial onClick.");
            if (adListener != null) {
                adListener.onAdClick();
            }
        }
    };
}
