package com.mt.util.phone;

import android.telephony.TelephonyManager;

/**
 * Returns the SIM serial number, or null when the manager is null.
 */
final class SimSerialAltReader implements TelephonyValueReader {
    @Override
    public final String read(TelephonyManager tm) {
        return null != tm ? tm.getSimSerialNumber() : null;
    }
}
