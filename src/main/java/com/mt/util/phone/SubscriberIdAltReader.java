package com.mt.util.phone;

import android.telephony.TelephonyManager;

/**
 * Returns the subscriber id; a null manager or any exception from the read gives null.
 */
final class SubscriberIdAltReader implements TelephonyValueReader {
    @Override
    public final String read(TelephonyManager tm) {
        try {
            if (null != tm) {
                return tm.getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
