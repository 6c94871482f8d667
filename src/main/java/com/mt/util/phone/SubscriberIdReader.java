/*
 * Returns getSubscriberId(), or null for a null manager. Unlike the other readers, it catches
 * exceptions, prints them and returns null.
 */
package com.mt.util.phone;

import android.telephony.TelephonyManager;

final class SubscriberIdReader implements TelephonyValueReader {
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
