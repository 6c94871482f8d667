/*
 * Reads one value from a TelephonyManager and returns it as a string.
 */
package com.mt.util.phone;

import android.telephony.TelephonyManager;

interface TelephonyValueReader {
    String read(TelephonyManager tm);
}
