package com.hb.adsdk.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.hb.adsdk.internal.AdRecordDb;
import com.prirarel.common.db.DbItem;

import org.json.JSONObject;

/**
 * 广告show记录
 */

public class AdRecord extends DbItem {

    public String slotId;

    public String sourceName;

    public String adName;

    public String adGroup;

    public String placement;

    public int showCount;//show次数

    public String requestId;//此次广告唯一性id

    public String adType;//广告类型

    @Override
    public Object parse(Cursor cursor) {
        return readFromCursor(cursor);
    }

    public AdRecord readFromCursor(Cursor cursor) {
        slotId = cursor.getString(cursor.getColumnIndex(AdRecordDb.COLUMN_SLOT_ID));
        sourceName = cursor.getString(cursor.getColumnIndex(AdRecordDb.COLUMN_SOURCE_NAME));
        adName = cursor.getString(cursor.getColumnIndex(AdRecordDb.COLUMN_AD_NAME));
        adGroup = cursor.getString(cursor.getColumnIndex(AdRecordDb.COLUMN_AD_GROUP));
        placement = cursor.getString(cursor.getColumnIndex(AdRecordDb.COLUMN_PLACEMENT));
        adType = cursor.getString(cursor.getColumnIndex(AdRecordDb.COLUMN_AD_TYPE));
        requestId = cursor.getString(cursor.getColumnIndex(AdRecordDb.COLUMN_REQUEST_ID));
        showCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex(AdRecordDb.COLUMN_SHOW_COUNT)));
        return this;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public <T> T parse(JSONObject jsonObject) {
        return null;
    }

    @Override
    public ContentValues toCntValues() {
        ContentValues cv = new ContentValues();
        try {
            cv.put(AdRecordDb.COLUMN_TIME, time);
            cv.put(AdRecordDb.COLUMN_SLOT_ID, TextUtils.isEmpty(slotId) ? "uk" : slotId);
            cv.put(AdRecordDb.COLUMN_SOURCE_NAME, TextUtils.isEmpty(sourceName) ? "uk" : sourceName);
            cv.put(AdRecordDb.COLUMN_AD_NAME, TextUtils.isEmpty(adName) ? "uk" : adName);
            cv.put(AdRecordDb.COLUMN_AD_GROUP, TextUtils.isEmpty(adGroup) ? "uk" : adGroup);
            cv.put(AdRecordDb.COLUMN_PLACEMENT, TextUtils.isEmpty(placement) ? "uk" : placement);
            cv.put(AdRecordDb.COLUMN_AD_TYPE, TextUtils.isEmpty(adType) ? "uk" : adType);
            cv.put(AdRecordDb.COLUMN_REQUEST_ID, TextUtils.isEmpty(requestId) ? "uk" : requestId);
            cv.put(AdRecordDb.COLUMN_SHOW_COUNT, showCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }

    @Override
    public String toString() {
        return "";
    }
}
