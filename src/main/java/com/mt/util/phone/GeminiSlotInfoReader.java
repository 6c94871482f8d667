package com.mt.util.phone;

import android.content.Context;

/**
 * Passes each request straight to the matching Gemini lookup in SimcardInfo, keeping the slot
 * argument unchanged.
 */
final class GeminiSlotInfoReader implements SlotInfoProvider {
    @Override
    public final String getImsi(Context context, SimSlot slot) {
        // Each value, null included, comes from SimcardInfo unchanged; this class adds no checks
        // or fallbacks.
        return SimcardInfo.getGeminiImsi(context, slot);
    }

    @Override
    public final String getImei(Context context, SimSlot slot) {
        return SimcardInfo.getGeminiImei(context, slot);
    }

    @Override
    public final String getIccid(Context context, SimSlot slot) {
        return SimcardInfo.getGeminiIccid(context, slot);
    }
}
