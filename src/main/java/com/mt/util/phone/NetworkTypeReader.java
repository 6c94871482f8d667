/*
 * Returns getNetworkType() as a decimal string, and a null manager yields "0".
 */
package com.mt.util.phone;

import android.telephony.TelephonyManager;

final class NetworkTypeReader implements TelephonyValueReader {
    @Override
    public final String read(TelephonyManager tm) {
        int rt = 0;
        if (null != tm) {
            rt = tm.getNetworkType();
        }
        return String.valueOf(rt);
    }
}
