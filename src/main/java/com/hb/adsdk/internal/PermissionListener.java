package com.hb.adsdk.internal;

import paysdk.common.PermissionCallback;

/**
 * The outcome of the ad SDK's permission request; HbAdEntry hands it to PermissionRequest as it is.
 */
public interface PermissionListener extends PermissionCallback {
}
