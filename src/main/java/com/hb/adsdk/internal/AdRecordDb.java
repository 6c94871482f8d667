/*
 * SQLite store for ad show records. Each static method opens a fresh helper on the application
 * context, runs one insert, update, delete or query, and closes the helper through
 * try-with-resources, so no connection is held between calls. Update, delete and lookup all match
 * rows on request id together with the slot id column. The row id only keys the SparseArray that
 * loadRecords returns. AdRecord builds its own ContentValues and reads itself from a cursor, so
 * every key it writes must be a column of this table.
 */
package com.hb.adsdk.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.hb.adsdk.core.AdRecord;

/**
 * The show records not yet reported to the server. A record is one ad request of one SDK, found
 * by its request id and SDK name (kept in the slot id column).
 */
public class AdRecordDb extends SQLiteOpenHelper {
    public static final String TABLE = "ad_record";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_SLOT_ID = "slot_id";
    public static final String COLUMN_SOURCE_NAME = "source_name";
    public static final String COLUMN_AD_NAME = "ad_name";
    public static final String COLUMN_AD_GROUP = "ad_group";
    public static final String COLUMN_PLACEMENT = "placement";
    public static final String COLUMN_AD_TYPE = "ad_type";
    public static final String COLUMN_REQUEST_ID = "request_id";
    public static final String COLUMN_SHOW_COUNT = "show_count";
    /**
     * Both values are bound as arguments, not spliced into the SQL. They bind in the order keyOf
     * gives: request id, then slot id.
     */
    private static final String WHERE_RECORD = COLUMN_REQUEST_ID + " = ? AND " + COLUMN_SLOT_ID + " = ?";

    private AdRecordDb(Context context) {
        // The application context keeps the helper from holding on to an Activity. The schema is
        // version 1.
        super(context.getApplicationContext(), "hb_ad_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TIME + " INTEGER, " + COLUMN_SLOT_ID + " TEXT, " + COLUMN_SOURCE_NAME + " TEXT, "
                + COLUMN_AD_NAME + " TEXT, " + COLUMN_AD_GROUP + " TEXT, " + COLUMN_PLACEMENT + " TEXT, "
                + COLUMN_AD_TYPE + " TEXT, " + COLUMN_REQUEST_ID + " TEXT, " + COLUMN_SHOW_COUNT + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, so any records not yet reported are lost when the version
        // changes.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The order must match the placeholders in WHERE_RECORD.
     */
    private static String[] keyOf(AdRecord record) {
        return new String[] {record.requestId, record.slotId};
    }

    public static void insertRecord(Context context, AdRecord record) {
        // Request id and slot id are not unique in the schema. Inserting the same record twice
        // therefore makes two rows, and update or delete then acts on both.
        try (AdRecordDb helper = new AdRecordDb(context)) {
            helper.getWritableDatabase().insert(TABLE, null, record.toCntValues());
        }
    }

    public static void updateRecord(Context context, AdRecord record) {
        try (AdRecordDb helper = new AdRecordDb(context)) {
            helper.getWritableDatabase().update(TABLE, record.toCntValues(), WHERE_RECORD, keyOf(record));
        }
    }

    public static void deleteRecord(Context context, AdRecord record) {
        try (AdRecordDb helper = new AdRecordDb(context)) {
            helper.getWritableDatabase().delete(TABLE, WHERE_RECORD, keyOf(record));
        }
    }

    /**
     * Null when there is no such record.
     */
    public static AdRecord findRecord(Context context, String requestId, String sdkName) {
        try (AdRecordDb helper = new AdRecordDb(context);
             Cursor cursor = helper.getReadableDatabase().query(TABLE, null, WHERE_RECORD,
                     new String[] {requestId, sdkName}, null, null, null)) {
            // Only the first matching row is read. No ordering is given, so among duplicates the
            // row returned is whichever SQLite yields first.
            return cursor.moveToFirst() ? new AdRecord().readFromCursor(cursor) : null;
        }
    }

    /**
     * Every saved record, by its row id.
     */
    public static SparseArray<AdRecord> loadRecords(Context context) {
        SparseArray<AdRecord> records = new SparseArray<>();
        try (AdRecordDb helper = new AdRecordDb(context);
             Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, COLUMN_ID)) {
            while (cursor.moveToNext()) {
                records.put(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)), new AdRecord().readFromCursor(cursor));
            }
        }
        return records;
    }
}
