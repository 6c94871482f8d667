/*
 * Writes a setting the way EncryptedPrefs keeps it: the value's UTF-8 bytes are encrypted with
 * EncryptedPrefs' cipher, Base64-encoded without line breaks, and committed synchronously under
 * the key in its preferences file, so a read right afterwards sees it.
 */
package oqimr.ccy;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/** Test helper: stores a pay setting the way EncryptedPrefs keeps it. */
public final class PaySettings {
    public static void put(Context context, String key, String value) throws Exception {
        byte[] sealed = EncryptedPrefs.cipher(context, Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
        context.getSharedPreferences(EncryptedPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(sealed, Base64.NO_WRAP)).commit();
    }
}
