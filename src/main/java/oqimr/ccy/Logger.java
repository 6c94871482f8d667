package oqimr.ccy;

import android.util.Log;

/**
 * The pay SDK's log, written to Android's log under one tag.
 */
public final class Logger {
	/**
	 * The tests read this log back by this tag.
	 */
	public static final String TAG = "PaySdk";

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
