/*
 * Returns getNetworkOperator() unchanged, or null when the manager is null.
 */
package com.mt.util.phone;

import android.telephony.TelephonyManager;

final class NetworkOperatorReader implements TelephonyValueReader {
    @Override
    public final String read(TelephonyManager tm) {
        return null != tm ? tm.getNetworkOperator() : null;
    }
}
