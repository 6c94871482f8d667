package com.prirarel.common.db;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * A row that a table keeps, with the time it was made.
 */
public abstract class DbItem {
    /**
     * The time is set when the object is constructed. A parse that rebuilds a row has to overwrite
     * it, or it keeps the parse time.
     */
    public long time = System.currentTimeMillis();

    public abstract Object parse(Cursor cursor);

    public abstract JSONObject toJson();

    /**
     * This overload rebuilds a row from what toJson wrote.
     */
    public abstract <T> T parse(JSONObject jsonObject);

    public abstract ContentValues toCntValues();
}
