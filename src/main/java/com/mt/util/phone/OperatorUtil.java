/*
 * Derives device and SIM identifiers, and the SIM's operator class, from the telephony system
 * service. The three public identifier getters read only below Android Q and only when
 * Tool.hasReadPhonePermission passes. They catch exceptions and fall back to the caller's default
 * on a null or empty result. Each operator check chains getSubscriberIdOrDefault, getMccMnc,
 * OperatorTable.getOperatorCode and an OperatorTable is* test. As a result, each check reads the
 * subscriber ID afresh, and getOperatorType may read it up to three times.
 */
package com.mt.util.phone;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mt.util.common.StringUtil;
import com.mt.util.common.Tool;

public final class OperatorUtil {
    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager rt = null;
        if (null != context) {
            rt = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return rt;
    }

    public static String getDeviceIdOrDefault(Context context, String defValue) {
        String rt = null;
        // From Android Q on, this branch is skipped and defValue is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Tool.hasReadPhonePermission(context)) {
                try {
                    TelephonyManager tm = getTelephonyManager(context);
                    if (null != tm) {
                        rt = tm.getDeviceId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!StringUtil.isNotEmpty(rt)) {
            rt = defValue;
        }
        return rt;
    }

    public static String getSubscriberIdOrDefault(Context context, String defValue) {
        String rt = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Tool.hasReadPhonePermission(context)) {
                try {
                    TelephonyManager tm = getTelephonyManager(context);
                    // The subscriber ID is read only while the SIM state is READY. Any other state
                    // leaves rt null, so the default is returned.
                    if (null != tm && isSimReady(context)) {
                        rt = tm.getSubscriberId();
                    }
                } catch (Exception e) {
                }
            }
        }
        if (!StringUtil.isNotEmpty(rt)) {
            rt = defValue;
        }
        return rt;
    }

    public static String getSimSerialOrDefault(Context context, String defValue) {
        String rt = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Tool.hasReadPhonePermission(context)) {
                try {
                    TelephonyManager tm = getTelephonyManager(context);
                    if (null != tm) {
                        rt = tm.getSimSerialNumber();
                    }
                } catch (Exception e) {
                }
            }
        }
        if (!StringUtil.isNotEmpty(rt)) {
            rt = defValue;
        }
        return rt;
    }

    // the first five digits of the IMSI hold MCC and MNC
    private static String getMccMnc(Context context, String defValue) {
        String rt = null;
        // An empty default lets the isEmpty check below catch every failure, because the getter
        // maps null and empty results to that default.
        String imsi = getSubscriberIdOrDefault(context, "");
        if (!StringUtil.isEmpty(imsi)) {
            // For a subscriber ID of "123456789012345", this takes "12345".
            rt = imsi.substring(0, 5);
        }
        if (!StringUtil.isNotEmpty(rt)) {
            rt = defValue;
        }
        return rt;
    }

    public static boolean isCmcc(Context context) {
        // With no readable subscriber ID, getMccMnc returns "" and getOperatorCode returns null,
        // so the check is false. The two checks below behave the same way.
        return OperatorTable.isChinaMobile(OperatorTable.getOperatorCode(getMccMnc(context, "")));
    }

    public static boolean isCucc(Context context) {
        return OperatorTable.isChinaUnicom(OperatorTable.getOperatorCode(getMccMnc(context, "")));
    }

    public static boolean isCtcc(Context context) {
        return OperatorTable.isChinaTelecom(OperatorTable.getOperatorCode(getMccMnc(context, "")));
    }

    public static boolean isSimReady(Context context) {
        boolean rt = false;
        TelephonyManager tm = getTelephonyManager(context);
        if (null != tm) {
            rt = TelephonyManager.SIM_STATE_READY == tm.getSimState();
        }
        return rt;
    }

    public static String getOperatorType(Context context) {
        // The checks run in this order, the first match wins, and no match gives "uk".
        if (isCmcc(context)) {
            return "cmcc";
        } else if (isCucc(context)) {
            return "cucc";
        } else if (isCtcc(context)) {
            return "ctcc";
        }
        return "uk";
    }

    public static String getOperatorPrefix(Context context) {
        String rt = "";
        String carrierName = getOperatorType(context);
        // An unknown operator ("uk") gives an empty prefix; "cmcc" gives "cm".
        if (!carrierName.equals("uk")) {
            rt = carrierName.substring(0, 2);
        }
        return rt;
    }
}
