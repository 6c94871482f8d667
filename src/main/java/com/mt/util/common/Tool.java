package com.mt.util.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks on this app's own grants.
 */
public final class Tool {
    /**
     * A null context counts as no permission.
     */
    public static boolean hasReadPhonePermission(Context context) {
        // Outside a binder call, this checks this app's own grant of READ_PHONE_STATE.
        return null != context && PackageManager.PERMISSION_GRANTED
                == context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
    }
}
