package oqimr.ccy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * What the payment channels share: the SDK check, the notify URL setting, and the results sent to
 * the game's Handler.
 */
public final class PayApi {
	/** Message.what of a paid order. */
	public static final int PAY_SUCCESS = 100;
	/** Message.what of an order that the channel reported failed. */
	public static final int PAY_FAIL = 101;
	/** Message.what of a request that could not be handed to the channel at all. */
	public static final int PAY_FAILURE = 102;
	/** Bundle keys of the result message. */
	public static final String KEY_PRODUCT = "product";
	public static final String KEY_MESSAGE = "message";
	/** The EncryptedPrefs key of the payment notify URL. */
	public static final String NOTIFY_URL_KEY = "pay_notify_url";

	/**
	 * Class.forName initialises the class, so its static initialisers run during this check.
	 */
	public static boolean isClassAvailable(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static String getHttpUrl(Context context) {
		// Returns "" when the URL is unset or unreadable, never null.
		return EncryptedPrefs.getString(context, NOTIFY_URL_KEY, "");
	}

	public static void sendPaySuccess(Handler handler, String product, String message) {
		send(handler, PAY_SUCCESS, product, message);
	}

	public static void sendPayFail(Handler handler, String product, String message) {
		send(handler, PAY_FAIL, product, message);
	}

	/**
	 * The message is left null, so KEY_MESSAGE reads as null for this result.
	 */
	public static void sendFailure(Handler handler, String product) {
		send(handler, PAY_FAILURE, product, null);
	}

	private static void send(Handler handler, int what, String product, String message) {
		// The handler must not be null. Every result goes through its queue, so a Looper handler
		// sees it on its own thread.
		Message msg = handler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putString(KEY_PRODUCT, product);
		data.putString(KEY_MESSAGE, message);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
