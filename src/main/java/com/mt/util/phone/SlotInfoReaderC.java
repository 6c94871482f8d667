package com.mt.util.phone;

import android.content.Context;

/**
 * Passes each request straight to the matching ReaderC lookup in SimcardInfo, keeping the slot
 * argument unchanged.
 */
final class SlotInfoReaderC implements SlotInfoProvider {
    @Override
    public final String getImsi(Context context, SimSlot slot) {
        return SimcardInfo.getImsiForReaderC(context, slot);
    }

    @Override
    public final String getImei(Context context, SimSlot slot) {
        return SimcardInfo.getImeiForReaderC(context, slot);
    }

    @Override
    public final String getIccid(Context context, SimSlot slot) {
        return SimcardInfo.getIccidForReaderC(context, slot);
    }
}
