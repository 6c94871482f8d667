package com.hb.adsdk.core;

import android.app.Activity;

import com.hb.adsdk.internal.AdConfigStore;
import com.hb.adsdk.internal.AdRecordDb;
import com.hb.adsdk.internal.page.StartPageView;
import com.hb.api.HbAdType;
import com.hb.net.ApiClient;
import com.hb.net.model.ad.AdInfo;
import com.hb.net.model.config.AdConfig;
import com.hb.net.model.config.page.StartPageInfo;
import com.hb.net.model.event.EventLogRequest;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 广告包装类，管理广告事件
 */
public class HbAdEventHook implements IHbAdListener {

    static final String TAG = "HbAdEventHook";
    private HbAdType adType;
    private String placement;
    private AdConfig config;
    private AdInfo adInfo;
    private String requestId;
    private int mode;
    private Activity activity;
    private StartPageView interstitial;
    IHbAdListener listener;
    private AdController adController;
    private Map<String, AdEvent> firedEvents = new HashMap<>();
    private Map<String, String> extras;
    private String slotId;

    public HbAdEventHook(Activity activity, HbAdType hbAdType,
                         String placement,
                         AdConfig config,
                         IHbAdListener listener, AdController adController, final int mode,
                         Map<String, String> extras, String slotId) {
        this.activity = activity;
        this.adType = hbAdType;
        this.placement = placement;
        this.config = config;
        this.adInfo = AdConfigStore.getAdInfo(hbAdType.getAdType());
        this.listener = listener;
        this.requestId = UUID.randomUUID().toString().replace(Ut.deCode(""), Ut.deCode(""));
        this.adController = adController;
        this.mode = mode;
        this.extras = extras;
        this.slotId = slotId;
        this.firedEvents.clear();
    }

    /**
     * 分配事件，每种事件只处理一次
     */
    private void dispatchEvent(AdEvent adEvent, HbAdError adError) {
        String eventKey = adEvent.name();
        if (firedEvents.containsKey(eventKey)) {
            return;
        }
        firedEvents.put(eventKey, adEvent);
        String currentType = adType.getAdType();

        //失败时切换到下一个广告源重试
        if (adEvent == AdEvent.ON_AD_FAILED && !AdConfigStore.isLastSource(currentType)) {
            String errorLog = adError.getErrorCode() + " -- " + adError.getErrorMsg();
            Ut.logD(errorLog);
            Ut.logD(Ut.deCode(""));
            AdConfigStore.switchToNextSource(currentType);
            adController.showOrLoadAd(AdConfigStore.getAdConfig(currentType), errorLog,
                    placement, mode, extras);
            return;
        }

        if (listener != null) {
            this.activity.runOnUiThread(new EventRunnable(this, adEvent, adError));
        }

        String eventName;
        switch (adEvent) {
            case ON_AD_READY:
            case ON_AD_SHOW:
            case ON_AD_CLICK:
            case ON_AD_DISMISS:
            case ON_AD_REWARD:
                eventName = Ut.deCode("");
                break;
            case ON_AD_FAILED:
                eventName = Ut.deCode("") + adError.getErrorCode() + Ut.deCode("") + adError.getErrorMsg();
                break;
            default:
                return;
        }
        sendEventLog(adEvent, eventName);
    }

    void sendEventLog(AdEvent adEvent, String error) {
        EventLogRequest logRequest = new EventLogRequest();
        logRequest.setAdType(adType.getAdType());
        logRequest.setPlacement(placement);
        logRequest.setAdInfo(this.adInfo);
        logRequest.setRequestId(requestId);
        logRequest.setEvent(adEvent.getEventName());
        logRequest.setMessage(error);
        ApiClient.postEvent(activity, logRequest, new ResultLogger(this));
    }

    /**
     * 加载插屏
     */
    final void loadInterstitial() {
        if (config == null) {
            return;
        }
        StartPageInfo startPageInfo = AdConfigStore.getStartPageInfo(adType.getAdType());
        if (adType != null && adType == HbAdType.INTERSTIAL
                && startPageInfo != null && startPageInfo.isEnabled()) {
            this.interstitial = new StartPageView(this.activity.getApplicationContext(),
                    AdConfigStore.getAdInfo(adType.getAdType()),
                    AdConfigStore.getStartPageInfo(adType.getAdType()),
                    new AtClickListener(this));
            this.interstitial.show();
        }
    }

    /**
     * 释放插屏广告
     */
    final void releaseInterstitial() {
        if (adType == null || (adType != null && adType != HbAdType.INTERSTIAL) || interstitial == null) {
            return;
        }
        interstitial.release();
    }

    /**
     * 保存当前显示记录
     */
    private void saveAdRecord() {
        AdRecord adRecord = AdRecordDb.findRecord(activity, requestId, adInfo.getSdkName());
        if (adRecord == null) {
            adRecord = new AdRecord();
            adRecord.slotId = adInfo.getSdkName();
            adRecord.adName = adInfo.getSlotId();
            adRecord.sourceName = adInfo.getSourceName();
            adRecord.adGroup = adInfo.getParams();
            adRecord.placement = placement;
            adRecord.showCount = 1;
            adRecord.requestId = requestId;
            adRecord.adType = adType.getAdType();
            AdRecordDb.insertRecord(activity, adRecord);
        } else {
            adRecord.showCount += 1;
            AdRecordDb.updateRecord(activity, adRecord);
        }
    }

    @Override
    public void onAdClick() {
        dispatchEvent(AdEvent.ON_AD_CLICK, null);
    }

    @Override
    public void onAdDismissed() {
        adController.loadedKeys.remove(placement + "_" + slotId);
        dispatchEvent(AdEvent.ON_AD_DISMISS, null);
    }
    @Override
    public void onAdFailed(HbAdError adError) {
        dispatchEvent(AdEvent.ON_AD_FAILED, adError);
    }

    @Override
    public void onAdReady() {
        adController.adCache.put(placement + "_" + slotId, adController.ad);
        adController.loadedKeys.add(placement + "_" + slotId);
        dispatchEvent(AdEvent.ON_AD_READY, null);
    }

    @Override
    public void onAdReward() {
        dispatchEvent(AdEvent.ON_AD_REWARD, null);
    }
    @Override
    public void onAdShow(){
        saveAdRecord();
        dispatchEvent(AdEvent.ON_AD_SHOW, null);
    }
}
