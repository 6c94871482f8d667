package com.mt.util.phone;

import android.content.Context;

/**
 * Passes each request straight to the matching MSim lookup in SimcardInfo, keeping the slot
 * argument unchanged.
 */
final class MSimSlotInfoReader implements SlotInfoProvider {
    @Override
    public final String getImsi(Context context, SimSlot slot) {
        // Each value, null included, comes from SimcardInfo unchanged; this class adds no checks
        // or fallbacks.
        return SimcardInfo.getMSimImsi(context, slot);
    }

    @Override
    public final String getImei(Context context, SimSlot slot) {
        return SimcardInfo.getMSimImei(context, slot);
    }

    @Override
    public final String getIccid(Context context, SimSlot slot) {
        return SimcardInfo.getMSimIccid(context, slot);
    }
}
