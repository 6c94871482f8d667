package com.prirarel.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.Map;

/**
 * An ad that loads and shows in one call, with the game's extras.
 */
public interface IHbAdSync extends IHbAd {
    /**
     * gameExtras are passed apart from the JSON extras and may be null.
     */
    void loadAndShow(Activity activity, ViewGroup group, String adPos, JSONObject extras,
                     IHbAdListener listener, Map<String, String> gameExtras);
}
