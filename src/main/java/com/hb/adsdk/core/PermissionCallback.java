package com.hb.adsdk.core;

import com.hb.adsdk.internal.PermissionListener;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;

class PermissionCallback implements PermissionListener {
    final AdController controller;
    final String adKey;

    PermissionCallback(AdController controller, String adKey) {
        this.controller = controller;
        this.adKey = adKey;
    }

    @Override
    public void onPermissionReqSuccess() {
        this.controller.loadAd(this.controller.isDebugMode() ? this.controller.resolveAdCode(this.controller.adType) : this.adKey);
    }

    @Override
    public void onPermissionReqFail() {
        if (this.controller.listener != null) {
            this.controller.listener.onAdFailed(new HbAdError(103, Ut.deCode("NiEuRYP45oz89Y3r0oDq84DZ54Dd3UmNytKNy9uC2MuA3/GC8c2C/+GD+OaM /PVEREQ=")));
        }
    }
}
