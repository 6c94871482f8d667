/*
 * Shows a banner ad from the NGA SDK inside a ViewGroup supplied by the caller. show waits for
 * UcEntry.adInit to succeed, then clears any earlier banner through onDestory, adds a fresh
 * RelativeLayout to the group and asks the SDK to load into it. The SDK answers through
 * bannerListener, which stores the banner controller when the ad is ready and passes error,
 * exposure, click and close events to the IHbAdListener that show saved. The visible flag outlives
 * each call, so a setVisibility made before the ad exists is applied when show finishes.
 */
package com.prirarel.adapter.uc;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;
import com.prirarel.ad.banner.BaseHbBanner;

import org.json.JSONObject;

public class UcBanner extends BaseHbBanner {

    /**
     * Group passed to the latest show; onDestory empties it and setVisibility toggles it.
     */
    ViewGroup container;
    IHbAdListener adListener;
    NGABannerProperties bannerProperties;
    NGABannerController bannerController;

    /**
     * Last requested visibility. It starts true and is applied again at the end of each successful
     * show.
     */
    boolean visible = true;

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
     * Closes the SDK banner, then removes every child of the container, including the
     * RelativeLayout that show added. Nulling the controller makes a second call skip the close.
     */
    @Override
    public void onDestory(Activity activity) {
        if (bannerController != null) {
            bannerController.closeAd();
            bannerController = null;
        }

        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden banner takes no space in the layout.
     */
    @Override
    public void setVisibility(boolean visible) {
        this.visible = visible;
        if (container != null) {
            if (visible) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show(final Activity activity, final ViewGroup group, final String pos, final JSONObject extras, final IHbAdListener listener) {
        UcEntry.adInit(activity, new UcEntry.IHbInitListener() {
            @Override
            public void success() {
                // Any earlier banner is torn down first, so repeated show calls do not stack
                // layouts in the group.
                onDestory(activity);
                container = group;
                adListener = listener;
                genLayoutParams(group, extras);
                RelativeLayout bannerLayout = new RelativeLayout(activity);
                int width = RelativeLayout.LayoutParams.MATCH_PARENT;
                // In landscape the width is 370 dp converted to pixels by Ut.dip2px; in portrait
                // the banner fills the parent's width.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    width = Ut.dip2px(activity, 370);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                group.addView(bannerLayout, lp);
                // The SDK renders into bannerLayout rather than the group itself, which is why
                // onDestory's removeAllViews clears it.
                bannerProperties = new NGABannerProperties(activity, UcEntry.getAppId(), pos, bannerLayout);
                bannerProperties.setListener(bannerListener);
                NGASDKFactory.getNGASDK().loadAd(bannerProperties);
                setVisibility(visible);
            }

            @Override
            public void failed(String msg) {
                listener.onAdFailed(new HbAdError(msg));
            }
        });
    }

    /**
     * One listener serves every load on this instance. Callbacks read adListener when the event
     * fires, so they report to whichever listener the latest show stored.
     */
    NGABannerListener bannerListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
        }

        @Override
        public void onErrorAd(int code, String message) {
            Ut.logI("Uc banner error, errorCode:" + code + ", errorMsg:" + message);
            if (adListener != null) {
                adListener.onAdFailed(new HbAdError(code, message));
            }
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            Ut.logI("Uc banner ad ready.");
            // Kept only so that onDestory can close this banner later.
            bannerController = (NGABannerController) controller;
        }

        @Override
        public void onCloseAd() {
            Ut.logI("Uc banner close.");
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onShowAd() {
            Ut.logI("Uc banner on present.");
            if (adListener != null) {
                adListener.onAdExposure();
            }
        }

        @Override
        public void onClickAd() {
            Ut.logI("Uc banner onClick.");
            if (adListener != null) {
                adListener.onAdClick();
            }
        }
    };

}
