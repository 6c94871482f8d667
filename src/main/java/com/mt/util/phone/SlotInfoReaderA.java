package com.mt.util.phone;

import android.content.Context;

/**
 * Passes each request straight to the matching ReaderA lookup in SimcardInfo, keeping the slot
 * argument unchanged.
 */
final class SlotInfoReaderA implements SlotInfoProvider {
    @Override
    public final String getImsi(Context context, SimSlot slot) {
        return SimcardInfo.getImsiForReaderA(context, slot);
    }

    @Override
    public final String getImei(Context context, SimSlot slot) {
        return SimcardInfo.getImeiForReaderA(context, slot);
    }

    @Override
    public final String getIccid(Context context, SimSlot slot) {
        return SimcardInfo.getIccidForReaderA(context, slot);
    }
}
