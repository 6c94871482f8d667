package com.hb.api;

import android.app.Activity;

import com.hb.adsdk.core.HbAdEntryMgr;
import com.hb.adsdk.internal.PermissionListener;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

import paysdk.common.PermissionRequest;

/**
 * The game's entry to the ad SDK: starts the adapters and asks for the permissions they declare.
 */
public final class HbAdEntry {
    /**
     * Only the latest request is kept; results are handed to it alone.
     */
    private static PermissionRequest permissionRequest;

    /**
     * Starts every adapter entry with the game's init params (each adapter reads its own keys).
     */
    public static void init(Activity activity, JSONObject initParams) {
        HbAdEntryMgr.init(activity, initParams);
    }

    /**
     * Succeeds at once when the available adapters' permissions are all granted; otherwise the
     * result comes through onRequestPermissionsResult.
     */
    public static void requestPermission(Activity activity, PermissionListener listener) {
        // A set, so a permission declared by several adapters is asked once, in first-declared
        // order.
        Set<String> permissions = new LinkedHashSet<>();
        // Only entries whose init already succeeded count, so call this after init has reported.
        for (String[] declared : HbAdEntryMgr.getPermissions()) {
            for (String permission : declared) {
                permissions.add(permission);
            }
        }
        permissionRequest = new PermissionRequest(activity, permissions.toArray(new String[0]));
        permissionRequest.setCallback(listener);
        permissionRequest.request();
    }

    /**
     * The game hands on its Activity's onRequestPermissionsResult here.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results that arrive before any request are ignored.
        if (permissionRequest != null) {
            permissionRequest.handleResult(requestCode, permissions, grantResults);
        }
    }
}
