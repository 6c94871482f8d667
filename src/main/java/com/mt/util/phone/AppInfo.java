/*
 * Reads facts about the calling app from its own package through PackageManager: display label,
 * version name and code, and manifest metadata values. It also reports the MAC address from the
 * current Wi-Fi connection info and whether the current configuration is landscape. Every method
 * is static and keeps no state, and each package lookup uses context.getPackageName() afresh on
 * every call. Package lookup failures are printed rather than thrown and turn into a fallback:
 * null for the label and version name, 0 for the version code, and an empty string from
 * getMetaData.
 */
package com.mt.util.phone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.mt.util.common.StringUtil;

public final class AppInfo {
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // Any exception here, including an unknown package or a null label, is caught below,
            // so the method returns null.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return pi.applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed lookup returns 0, so callers cannot tell a failure apart from a real version code
     * of 0.
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Unlike getMetaDataWithDefault, this gives an empty string rather than null when the context,
     * name, package, bundle or key is missing, and it trims String values.
     */
    public static String getMetaData(Context context, String metaName) {
        return readMetaData(context, context.getPackageName(), metaName);
    }

    /**
     * The default is used when the package has no metadata bundle or the key is missing; a null context,
     * empty name or failed lookup gives null.
     */
    public static String getMetaDataWithDefault(Context context, String metaName, String defString) {
        String rt = null;
        try {
            if (null != context && StringUtil.isNotEmpty(metaName)) {
                ApplicationInfo appInfo =
                        context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (null != appInfo) {
                    Bundle bundle = appInfo.metaData;
                    if (null != bundle) {
                        // A key absent from a present bundle also yields the default.
                        rt = null != bundle.get(metaName) ? String.valueOf(bundle.get(metaName)) : defString;
                    } else {
                        rt = defString;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here, and it leaves rt null rather than giving
            // the default.
            e.printStackTrace();
        }
        return rt;
    }

    /**
     * Starts from an empty string, so every miss returns "". A String value of "  abc " becomes
     * "abc". A non-String value, such as an Integer 5, goes through String.valueOf and gives "5".
     */
    private static String readMetaData(Context context, String pkgName, String metaName) {
        String metaValue = "";
        if (null != context && !StringUtil.isEmpty(pkgName) && !StringUtil.isEmpty(metaName)) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                if (null != ai) {
                    Bundle bundle = ai.metaData;
                    if (null != bundle) {
                        Object obj = bundle.get(metaName);
                        if (null != obj) {
                            if (obj instanceof String) {
                                metaValue = ((String) obj).trim();
                            } else {
                                metaValue = String.valueOf(obj);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return metaValue;
    }

    /**
     * Exceptions are not caught here, unlike in the package lookups above, so a failure propagates
     * to the caller.
     */
    public static String getMacAddress2(Context context) {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    /**
     * True only for ORIENTATION_LANDSCAPE, so portrait and undefined orientations both give false.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
