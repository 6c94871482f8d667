package com.mt.util.phone;

import android.telephony.TelephonyManager;

/**
 * Returns the SIM operator code, or null when the manager is null.
 */
final class SimOperatorAltReader implements TelephonyValueReader {
    @Override
    public final String read(TelephonyManager tm) {
        return null != tm ? tm.getSimOperator() : null;
    }
}
