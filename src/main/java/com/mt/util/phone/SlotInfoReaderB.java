package com.mt.util.phone;

import android.content.Context;

/**
 * Passes each request straight to the matching ReaderB lookup in SimcardInfo, keeping the slot
 * argument unchanged.
 */
final class SlotInfoReaderB implements SlotInfoProvider {
    @Override
    public final String getImsi(Context context, SimSlot slot) {
        return SimcardInfo.getImsiForReaderB(context, slot);
    }

    @Override
    public final String getImei(Context context, SimSlot slot) {
        return SimcardInfo.getImeiForReaderB(context, slot);
    }

    @Override
    public final String getIccid(Context context, SimSlot slot) {
        return SimcardInfo.getIccidForReaderB(context, slot);
    }
}
