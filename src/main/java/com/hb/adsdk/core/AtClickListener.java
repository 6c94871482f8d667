package com.hb.adsdk.core;

import com.hb.adsdk.internal.page.OnStartPageClickListener;
import com.hb.net.model.ad.StartPageClickInfo;
import com.prirarel.Ut;

class AtClickListener implements OnStartPageClickListener {
    final HbAdEventHook hook;

    AtClickListener(HbAdEventHook hook) {
        this.hook = hook;
    }

    @Override
    public void onClick(StartPageClickInfo startPageClickInfo) {
        this.hook.sendEventLog(AdEvent.ON_AD_AT_CLICK, Ut.toJson(startPageClickInfo));
    }
}
