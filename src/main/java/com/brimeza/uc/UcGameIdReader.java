/*
 * Returns the UC game id stored under a fixed key in encrypted preferences, or null for a null
 * context.
 */
package com.brimeza.uc;

import android.content.Context;

import oqimr.ccy.EncryptedPrefs;

public class UcGameIdReader {
    public final static String UC_GAME_ID_KEY = "uc_game_id";
    public static String getGameId(Context context){
        return (context == null) ? null : EncryptedPrefs.getString(context,UC_GAME_ID_KEY,"");
    }
}
