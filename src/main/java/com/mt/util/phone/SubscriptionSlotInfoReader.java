package com.mt.util.phone;

import android.content.Context;

/**
 * Passes each request straight to the matching subscription lookup in SimcardInfo, keeping the slot
 * argument unchanged.
 */
final class SubscriptionSlotInfoReader implements SlotInfoProvider {
    /**
     * Each call goes to the subscription lookup, which is null below API 24 or when no
     * subscription is active in the slot.
     */
    @Override
    public final String getImsi(Context context, SimSlot slot) {
        return SimcardInfo.getSubscriptionImsi(context, slot);
    }

    @Override
    public final String getImei(Context context, SimSlot slot) {
        return SimcardInfo.getSubscriptionImei(context, slot);
    }

    @Override
    public final String getIccid(Context context, SimSlot slot) {
        return SimcardInfo.getSubscriptionIccid(context, slot);
    }
}
