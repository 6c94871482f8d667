/*
 * When the server answers a show-record report, deletes that record from the local database. A
 * null answer, meaning the request failed, leaves the record saved.
 */
package com.hb.adsdk.core;

import com.hb.adsdk.internal.AdRecordDb;
import com.hb.net.callback.ResultCallback;

/**
 * Deletes a saved show record once the server has taken it.
 */
class ShowRecordCallback implements ResultCallback {
    final AdController controller;
    final AdRecord record;

    ShowRecordCallback(AdController controller, AdRecord record) {
        this.controller = controller;
        this.record = record;
    }

    @Override
    public void onResult(Object resp) {
        if (resp != null) {
            AdRecordDb.deleteRecord(this.controller.activity, this.record);
        }
    }
}
