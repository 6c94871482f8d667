/*
 * Reads IMSI, IMEI and ICCID strings for a chosen SIM slot.
 */
package com.mt.util.phone;

import android.content.Context;

interface SlotInfoProvider {
    String getImsi(Context context, SimSlot simSlot);

    String getImei(Context context, SimSlot simSlot);

    String getIccid(Context context, SimSlot simSlot);
}
