package com.prirarel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

/**
 * Shared helpers of the ad SDK and its adapters.
 */
public class Ut {
    public static final String TAG = "HbAdSdk";

    /**
     * Hands its argument back unchanged: the encoded texts stay as they are.
     */
    public static String deCode(String str) {
        return str;
    }

    public static boolean isStringEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetConnect(Context context) {
        // Needs a non-null context. A missing ConnectivityManager or no active network both count
        // as not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * String.valueOf lets a null message log as "null" instead of reaching Log as null.
     */
    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The app's resource id of that name and type, 0 when there is none.
     */
    public static int getResourceId(Context context, String name, String type) {
        // The package name is the app's own, so resources of a library are found only once they
        // are merged into the app.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The class of that name, or null when the loader has none.
     */
    public static Class<?> getCls(ClassLoader loader, String name) {
        try {
            // Passing false means the class is found but not initialised, so its static
            // initialisers do not run. Catching Throwable also covers linkage errors.
            return Class.forName(name, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive sizes, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5, which is 5 pixels. Negative sizes round toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String toJson(Object obj) {
        // A new Gson is built for every call.
        return new Gson().toJson(obj);
    }
}
