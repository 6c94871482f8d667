/*
 * Creates each adapter entry listed by class name through reflection, gives it the init params and
 * a listener, then starts it with the Activity. An entry joins a shared map keyed by SDK name only
 * when its init listener reports success, and leaves it when init fails. The entry lookups, SDK
 * info and permission lists all read that map, so they show only the entries whose init has
 * succeeded so far.
 */
package com.hb.adsdk.core;

import android.app.Activity;

import com.prirarel.Ut;
import com.prirarel.ad.BaseHbAdEntry;
import com.prirarel.ad.HbAdError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Starts the adapter entries it knows, found by class name so that a build without one still
 * runs; an entry that reports success is available, by its SDK name.
 */
public final class HbAdEntryMgr {
    /**
     * Tried in this order; a name whose class cannot be found is skipped.
     */
    private static final String[] ENTRY_CLASSES = {"com.prirarel.adapter.uc.UcEntry"};
    /**
     * Insertion order is kept, so getSdkInfo and getPermissions list entries in the order their
     * init succeeded. Every read and write locks on this map.
     */
    private static final Map<String, BaseHbAdEntry> available = new LinkedHashMap<>();

    public static void init(Activity activity, JSONObject initParams) {
        for (String className : ENTRY_CLASSES) {
            // The class is looked up through this class's own loader, and a null result moves on
            // to the next name.
            Class<?> cls = Ut.getCls(HbAdEntryMgr.class.getClassLoader(), className);
            if (cls == null) {
                continue;
            }
            try {
                // newInstance needs a public no-argument constructor. Any exception here or in the
                // setup below is logged, and the loop goes on to the next class.
                final BaseHbAdEntry entry = (BaseHbAdEntry) cls.newInstance();
                entry.setInitParams(initParams);
                entry.setInitListener(new BaseHbAdEntry.InitListener() {
                    @Override
                    public void onSuccess() {
                        synchronized (available) {
                            available.put(entry.getSdkName(), entry);
                        }
                    }

                    @Override
                    public void onFail(HbAdError error) {
                        Ut.logE(entry.getSdkName() + " init failed: " + error);
                        synchronized (available) {
                            // A failed init removes the entry, which also undoes an earlier
                            // success under the same SDK name.
                            available.remove(entry.getSdkName());
                        }
                    }
                });
                // The params and the listener are set first, so they are in place when the entry
                // starts.
                entry.onActivityCreate(activity);
            } catch (Exception e) {
                Ut.logE(className + " could not start: " + e);
            }
        }
    }

    /**
     * SDK name to SDK version of each available entry.
     */
    public static Map<String, String> getSdkInfo() {
        // A fresh map is built while the lock is held, so callers can go through it without
        // locking.
        Map<String, String> info = new LinkedHashMap<>();
        synchronized (available) {
            for (BaseHbAdEntry entry : available.values()) {
                info.put(entry.getSdkName(), entry.getSdkVersion());
            }
        }
        return info;
    }

    public static boolean isSdkAvailable(String sdkName) {
        return getEntry(sdkName) != null;
    }

    public static BaseHbAdEntry getEntry(String sdkName) {
        synchronized (available) {
            return available.get(sdkName);
        }
    }

    public static List<String[]> getPermissions() {
        List<String[]> permissions = new ArrayList<>();
        synchronized (available) {
            for (BaseHbAdEntry entry : available.values()) {
                // Entries that declare no permissions (null) are left out of the list.
                if (entry.getPermissions() != null) {
                    permissions.add(entry.getPermissions());
                }
            }
        }
        return permissions;
    }
}
