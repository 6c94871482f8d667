/*
 * Carries the ad key and the game's extras across an asynchronous config request, then passes the
 * server's answer to the controller so it loads and shows the ad with those extras.
 */
package com.hb.adsdk.core;

import com.hb.net.callback.ResultCallback;
import com.hb.net.model.config.AdConfigResult;

import java.util.Map;

class ExtrasConfigCallback implements ResultCallback {
    final AdController controller;
    final String adKey;
    final Map<String, String> extras;

    ExtrasConfigCallback(AdController controller, String adKey, Map<String, String> extras) {
        this.controller = controller;
        this.adKey = adKey;
        this.extras = extras;
    }

    @Override
    public void onResult(Object resp) {
        // resp is null when the request failed, and the cast lets null through unchanged to
        // handleLoadResult.
        this.controller.handleLoadResult((AdConfigResult) resp, this.adKey, AdController.MODE_LOAD_AND_SHOW, this.extras);
    }
}
