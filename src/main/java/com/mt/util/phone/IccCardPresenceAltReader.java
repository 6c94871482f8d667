package com.mt.util.phone;

import android.telephony.TelephonyManager;

/**
 * Reports SIM presence as "true" or "false"; a null manager gives "false".
 */
final class IccCardPresenceAltReader implements TelephonyValueReader {
    @Override
    public final String read(TelephonyManager tm) {
        boolean rt = false;
        if (null != tm) {
            rt = tm.hasIccCard();
        }
        return String.valueOf(rt);
    }
}
