/*
 * Keeps the ad key across an asynchronous config request and passes the server's answer, which is
 * null on failure, to the controller in show mode with no extras.
 */
package com.hb.adsdk.core;

import com.hb.net.callback.ResultCallback;
import com.hb.net.model.config.AdConfigResult;

class ShowConfigCallback implements ResultCallback {
    final AdController controller;
    final String adKey;

    ShowConfigCallback(AdController controller, String adKey) {
        this.controller = controller;
        this.adKey = adKey;
    }

    @Override
    public void onResult(Object resp) {
        this.controller.handleLoadResult((AdConfigResult) resp, this.adKey, AdController.MODE_SHOW, null);
    }
}
