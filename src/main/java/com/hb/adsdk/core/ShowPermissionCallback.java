package com.hb.adsdk.core;

/**
 * After the permissions, shows the ad; a refusal fails as PermissionCallback's does.
 */
class ShowPermissionCallback extends PermissionCallback {
    ShowPermissionCallback(AdController controller, String adKey) {
        super(controller, adKey);
    }

    @Override
    public void onPermissionReqSuccess() {
        // In debug mode, shows with resolveAdCode for the ad type instead of the game's ad key.
        this.controller.showAd(this.controller.isDebugMode() ? this.controller.resolveAdCode(this.controller.adType) : this.adKey);
    }
}
