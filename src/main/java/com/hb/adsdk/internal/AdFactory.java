package com.hb.adsdk.internal;

import android.app.Activity;

import com.hb.adsdk.core.HbAdEntryMgr;
import com.hb.api.HbAdType;
import com.prirarel.Ut;
import com.prirarel.ad.BaseHbAdEntry;
import com.prirarel.ad.IHbAd;

/**
 * Finds an SDK's adapter for an ad type: the entry's class name with "Entry" replaced by the type's
 * name (UcEntry gives UcBanner).
 */
public final class AdFactory {
    /**
     * Null when no available entry has that SDK name.
     */
    public static String getAdClassName(String sdkName, HbAdType type) {
        BaseHbAdEntry entry = HbAdEntryMgr.getEntry(sdkName);
        // replace changes every "Entry" in the full name, package included:
        // com.prirarel.adapter.uc.UcEntry with BANNER gives com.prirarel.adapter.uc.UcBanner.
        return entry == null ? null : entry.getClass().getName().replace("Entry", type.getAdType());
    }

    /**
     * A new adapter, or null when the SDK has none for that type.
     */
    public static IHbAd createAd(Activity activity, String sdkName, HbAdType type) {
        String className = getAdClassName(sdkName, type);
        Class<?> cls = className == null ? null : Ut.getCls(activity.getClassLoader(), className);
        try {
            // A class that cannot be made, or is not an IHbAd, is logged and gives null.
            return cls == null ? null : (IHbAd) cls.newInstance();
        } catch (Exception e) {
            Ut.logE(className + " could not be made: " + e);
            return null;
        }
    }
}
