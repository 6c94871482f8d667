package com.mt.util.phone;

import android.content.Context;

/**
 * Passes each request straight to the matching per-phone lookup in SimcardInfo, keeping the slot
 * argument unchanged.
 */
final class PerPhoneSlotInfoReader implements SlotInfoProvider {
    @Override
    public final String getImsi(Context context, SimSlot slot) {
        // Each value, null included, comes from SimcardInfo unchanged; this class adds no checks
        // or fallbacks of its own.
        return SimcardInfo.getPerPhoneImsi(context, slot);
    }

    @Override
    public final String getImei(Context context, SimSlot slot) {
        return SimcardInfo.getPerPhoneImei(context, slot);
    }

    @Override
    public final String getIccid(Context context, SimSlot slot) {
        return SimcardInfo.getPerPhoneIccid(context, slot);
    }
}
