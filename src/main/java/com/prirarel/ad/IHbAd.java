package com.prirarel.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * One ad of one SDK, as the mediation core drives it; events go to the listener given to load or
 * show.
 */
public interface IHbAd {
    /**
     * Whether show can be called now without a further load.
     */
    boolean isReady();

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    /**
     * The spelling is part of the interface, so every implementation has to override it by this
     * name.
     */
    void onDestory(Activity activity);

    void setVisibility(boolean visible);

    /**
     * The listener given here gets the load events. show takes its own listener, which may differ.
     */
    void load(Activity activity, ViewGroup group, String adPos, JSONObject extras, IHbAdListener listener);

    void show(Activity activity, ViewGroup group, String adPos, JSONObject extras, IHbAdListener listener);
}
