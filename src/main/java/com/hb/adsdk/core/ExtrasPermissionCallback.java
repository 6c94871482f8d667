package com.hb.adsdk.core;

import java.util.Map;

/**
 * After the permissions, loads and shows the ad with the game's extras; a refusal fails as
 * PermissionCallback's does.
 */
class ExtrasPermissionCallback extends PermissionCallback {
    final Map<String, String> extras;

    ExtrasPermissionCallback(AdController controller, String adKey, Map<String, String> extras) {
        super(controller, adKey);
        this.extras = extras;
    }

    @Override
    public void onPermissionReqSuccess() {
        // In debug mode, the code resolveAdCode gives for the controller's ad type replaces the
        // game's ad key.
        this.controller.loadAdWithExtras(this.controller.isDebugMode() ? this.controller.resolveAdCode(this.controller.adType) : this.adKey, this.extras);
    }
}
