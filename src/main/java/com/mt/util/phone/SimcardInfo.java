/*
 * Reads a SIM slot's IMSI, IMEI or ICCID along one of four routes. Each route reaches its API
 * through reflection or a guarded call, so a route missing on the device gives null instead of an
 * exception. Each route has a helper that finds the manager or vendor object for the slot, plus
 * three thin getters that name the method to call. Where a route gets a TelephonyManager,
 * SubscriberIdReader or SimSerialReader does the final IMSI or ICCID read.
 */
package com.mt.util.phone;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Per-slot SIM lookups behind the SlotInfoProvider readers, each through one dual-SIM telephony
 * API; where that API is not on the phone, or refuses, the lookup gives null.
 * Gemini: MediaTek's Gemini methods on TelephonyManager, the slot given by Phone.GEMINI_SIM_n.
 * Subscription: the platform's per-subscription TelephonyManager.
 * MSim: Qualcomm's MSimTelephonyManager.
 * PerPhone: the per-phone TelephonyManager of TelephonyManager.getDefault(int).
 */
final class SimcardInfo {
    /**
     * Looks up a public method taking one int on the target's runtime class and calls it with the
     * slot. Any failure gives null, whether a null target, a missing method or a refused
     * permission (thrown wrapped in InvocationTargetException).
     */
    private static Object call(Object target, String name, int slot) {
        try {
            return target.getClass().getMethod(name, int.class).invoke(target, slot);
        } catch (Throwable e) {
            return null;
        }
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        // A null context gives null, which call then turns into a null result.
        return null != context ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
    }

    private static String readGemini(Context context, SimSlot slot, String method) {
        try {
            // Reads the static int field named by slot.geminiSimName from the internal Phone
            // class; the Gemini methods take that int, not the slot number.
            int gemini = Class.forName("com.android.internal.telephony.Phone").getField(slot.geminiSimName()).getInt(null);
            // The cast fails if the method returns something other than a String, and that failure
            // is caught below.
            return (String) call(getTelephonyManager(context), method, gemini);
        } catch (Throwable e) {
            return null;
        }
    }

    private static TelephonyManager getSubscriptionManager(Context context, SimSlot slot) {
        // createForSubscriptionId does not exist before Android N (API 24), so older devices get
        // null on this route.
        if (null == context || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        try {
            SubscriptionInfo info = ((SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE))
                    .getActiveSubscriptionInfoForSimSlotIndex(slot.getSimSlotNum());
            // A slot with no active subscription gives null. Otherwise the result is a
            // TelephonyManager bound to that subscription's id.
            return null != info ? getTelephonyManager(context).createForSubscriptionId(info.getSubscriptionId()) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    private static String readMSim(SimSlot slot, String method) {
        try {
            // getDefault is static, so it is invoked with a null target.
            Object msim = Class.forName("android.telephony.MSimTelephonyManager").getMethod("getDefault").invoke(null);
            return (String) call(msim, method, slot.getSimSlotNum());
        } catch (Throwable e) {
            return null;
        }
    }

    private static TelephonyManager getPhoneManager(SimSlot slot) {
        try {
            // The static getDefault(int) is looked up by reflection, and a device without it gives
            // null.
            return (TelephonyManager) TelephonyManager.class.getMethod("getDefault", int.class).invoke(null, slot.getSimSlotNum());
        } catch (Throwable e) {
            return null;
        }
    }

    static String getGeminiImsi(Context context, SimSlot slot) {
        return readGemini(context, slot, "getSubscriberIdGemini");
    }

    static String getGeminiImei(Context context, SimSlot slot) {
        return readGemini(context, slot, "getDeviceIdGemini");
    }

    static String getGeminiIccid(Context context, SimSlot slot) {
        return readGemini(context, slot, "getSimSerialNumberGemini");
    }

    static String getSubscriptionImsi(Context context, SimSlot slot) {
        TelephonyManager tm = getSubscriptionManager(context, slot);
        return null != tm ? new SubscriberIdReader().read(tm) : null;
    }

    static String getSubscriptionImei(Context context, SimSlot slot) {
        // Unlike IMSI and ICCID, the IMEI is read from the default manager by slot index, so it
        // needs no active subscription in that slot.
        TelephonyManager tm = getTelephonyManager(context);
        return null != tm ? (String) call(tm, "getImei", slot.getSimSlotNum()) : null;
    }

    static String getSubscriptionIccid(Context context, SimSlot slot) {
        TelephonyManager tm = getSubscriptionManager(context, slot);
        return null != tm ? new SimSerialReader().read(tm) : null;
    }

    /**
     * The context is not used on this route, because the vendor manager is reached statically.
     */
    static String getMSimImsi(Context context, SimSlot slot) {
        return readMSim(slot, "getSubscriberId");
    }

    static String getMSimImei(Context context, SimSlot slot) {
        return readMSim(slot, "getDeviceId");
    }

    static String getMSimIccid(Context context, SimSlot slot) {
        return readMSim(slot, "getSimSerialNumber");
    }

    static String getPerPhoneImsi(Context context, SimSlot slot) {
        TelephonyManager tm = getPhoneManager(slot);
        return null != tm ? new SubscriberIdReader().read(tm) : null;
    }

    static String getPerPhoneImei(Context context, SimSlot slot) {
        TelephonyManager tm = getPhoneManager(slot);
        try {
            // getDeviceId is called directly here, not through call, so a refusal it throws needs
            // its own catch to become null like the other routes.
            return null != tm ? tm.getDeviceId() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    static String getPerPhoneIccid(Context context, SimSlot slot) {
        TelephonyManager tm = getPhoneManager(slot);
        return null != tm ? new SimSerialReader().read(tm) : null;
    }
}
