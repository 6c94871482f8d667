package com.mt.util.phone;

import android.content.Context;

/**
 * Passes each request straight to the matching ReaderD lookup in SimcardInfo, keeping the slot
 * argument unchanged.
 */
final class SlotInfoReaderD implements SlotInfoProvider {
    @Override
    public final String getImsi(Context context, SimSlot slot) {
        return SimcardInfo.getImsiForReaderD(context, slot);
    }

    @Override
    public final String getImei(Context context, SimSlot slot) {
        return SimcardInfo.getImeiForReaderD(context, slot);
    }

    @Override
    public final String getIccid(Context context, SimSlot slot) {
        return SimcardInfo.getIccidForReaderD(context, slot);
    }
}
