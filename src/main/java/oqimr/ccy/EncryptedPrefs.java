package oqimr.ccy;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pay settings store: a SharedPreferences file whose values are kept AES-encrypted and
 * Base64-wrapped. The key is derived from the app's package name.
 */
public final class EncryptedPrefs {
	public static final String PREFS_NAME = "pay_settings";

	static Cipher cipher(Context context, int mode) throws GeneralSecurityException {
		// The AES key is the first 16 bytes of the SHA-256 of the package name, so it is AES-128.
		// Values written under one package name do not decrypt under another.
		byte[] key = MessageDigest.getInstance("SHA-256")
				.digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
		// Stored values have to use this same transformation and the Base64 NO_WRAP form to be
		// read back.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
		return cipher;
	}

	/**
	 * A missing key, or a value that does not decrypt, gives the default.
	 */
	public static String getString(Context context, String key, String defValue) {
		String stored = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
		if (stored == null) {
			return defValue;
		}
		try {
			// A value that is not Base64, or that fails to decrypt or to unpad, throws here and
			// ends in the default.
			byte[] plain = cipher(context, Cipher.DECRYPT_MODE).doFinal(Base64.decode(stored, Base64.NO_WRAP));
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Only the key and the error are logged, never the stored value.
			Logger.error("pay setting " + key + " unreadable: " + e.getMessage());
			return defValue;
		}
	}
}
