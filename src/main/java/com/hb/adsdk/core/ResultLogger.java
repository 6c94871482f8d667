package com.hb.adsdk.core;

import android.util.Log;

import com.hb.net.callback.ResultCallback;
import com.hb.net.model.event.EventLogResult;
import com.prirarel.Ut;

class ResultLogger implements ResultCallback {
    final HbAdEventHook hook;

    ResultLogger(HbAdEventHook hook) {
        this.hook = hook;
    }

    @Override
    public void onResult(Object resp) {
        logResult((EventLogResult) resp);
    }

    public void logResult(EventLogResult result) {
        Log.d(HbAdEventHook.TAG, Ut.deCode("") + result);
    }
}
