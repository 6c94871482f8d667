package com.mt.util.phone;

import android.telephony.TelephonyManager;

/**
 * Reports roaming as "true" or "false"; a null manager gives "false".
 */
final class NetworkRoamingAltReader implements TelephonyValueReader {
    @Override
    public final String read(TelephonyManager tm) {
        boolean rt = false;
        if (null != tm) {
            rt = tm.isNetworkRoaming();
        }
        return String.valueOf(rt);
    }
}
