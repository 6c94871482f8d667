package com.hb.adsdk.core;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.hb.adsdk.internal.AdConfigStore;
import com.hb.adsdk.internal.AdFactory;
import com.hb.adsdk.internal.AdRecordDb;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hb.net.ApiClient;
import com.hb.net.DebugAdCodes;
import com.hb.net.model.ad.AdInfo;
import com.hb.net.model.config.AdConfig;
import com.hb.net.model.config.AdConfigRequest;
import com.hb.net.model.config.AdConfigResult;
import com.hb.net.model.event.ShowRecordRequest;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;
import com.prirarel.ad.IHbAdSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AdController {
    static final int MODE_SHOW = 1;
    static final int MODE_LOAD = 2;
    static final int MODE_LOAD_AND_SHOW = 3;
    public Map<String, IHbAd> adCache = new HashMap<>();
    public Set<String> loadedKeys = new HashSet<>();
    public Map<String, AdConfigResult> resultCache = new HashMap<>();
    Activity activity;
    private ViewGroup container;
    IHbAdListener listener;
    private boolean visible;
    public IHbAd ad;
    HbAdType adType;
    private static String overrideClassName;

    public AdController(Activity activity, ViewGroup container, IHbAdListener listener, HbAdType adType) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.adType = adType;
        reportCachedRecords();
    }

    String resolveAdCode(HbAdType type) {
        switch (type) {
            case BANNER:
                return DebugAdCodes.BANNER;
            case INTERSTIAL:
                return DebugAdCodes.INTERSTITIAL;
            case FULLVIDEO:
                return DebugAdCodes.FULL_VIDEO;
            case SPLASH:
                return DebugAdCodes.SPLASH;
            case REWARDVIDEO:
                return DebugAdCodes.REWARD_VIDEO;
            case FEED:
                return DebugAdCodes.FEED;
            default:
                return "000000";
        }
    }

    /**
     * 广告接口返回处理
     */
    final void handleLoadResult(AdConfigResult result, String adKey, int mode, Map<String, String> extras) {
        if (result != null) {
            resultCache.put(adKey, result);
            AdConfig adResp = result.getConfig();
            AdConfigStore.putAdConfig(adType.getAdType(), adResp);
            showOrLoadAd(adResp, result.getMessage(), adKey, mode, extras);
        } else {
            if (listener != null) {
                listener.onAdFailed(new HbAdError(108, Ut.deCode("")));
            }
        }
    }

    private boolean checkLoadPreconditions(String placement) {
        if (!Ut.isNetConnect(activity)) {
            if (listener != null) {
                listener.onAdFailed(new HbAdError(114, Ut.deCode("")));
            }
            return false;
        }
        if (Ut.isStringEmpty(placement)) {
            if (listener != null) {
                listener.onAdFailed(new HbAdError(105, Ut.deCode("")));
            }
            return false;
        }
        if (adType == null) {
            if (listener != null) {
                listener.onAdFailed(new HbAdError(105, Ut.deCode("")));
            }
            return false;
        }
        return true;
    }

    private AdConfigRequest buildRequest(String placement) {
        AdConfigRequest request = new AdConfigRequest();
        request.setAdType(adType.getAdType());
        request.setPlacement(placement);
        request.setSdkInfo(HbAdEntryMgr.getSdkInfo());
        return request;
    }

    private IHbAd findCachedAd(String placement) {
        //遍历已加载广告
        List<String> list = new ArrayList<>();
        list.addAll(loadedKeys);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).startsWith(placement + "_")) {
                if (adCache.get(list.get(i)) != null) {
                    return adCache.get(list.get(i));
                }
            }
        }
        return null;
    }

    private void reportCachedRecords() {
        SparseArray<AdRecord> sparseArray = AdRecordDb.loadRecords(activity);
        if (sparseArray != null) {
            int size = sparseArray.size();
            for (int i = 0; i < size; i++) {
                AdRecord record = sparseArray.valueAt(i);
                ShowRecordRequest recordInfo = new ShowRecordRequest();
                recordInfo.setRequestId(record.requestId);
                recordInfo.setShowCount(String.valueOf(record.showCount));
                recordInfo.setEvent(AdEvent.ON_AD_SHOW.getEventName());
                recordInfo.setAdType(record.adType);
                recordInfo.setPlacement(record.placement);
                AdInfo adDetailInfo = new AdInfo();
                adDetailInfo.setParams(record.adGroup);
                adDetailInfo.setSlotId(record.adName);
                adDetailInfo.setSourceName(record.sourceName);
                adDetailInfo.setSdkName(record.slotId);
                recordInfo.setAdInfo(adDetailInfo);
                ApiClient.postShowRecord(activity, recordInfo, new ShowRecordCallback(this, record));
            }
        }
    }

    final boolean isDebugMode() {
        try {
            Class.forName("cn.debug.HbDebug");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void showOrLoadAd(AdConfig adResp, String message, String placement, int mode, Map<String, String> extras) {
        try {
            if (adResp != null) {
                AdInfo adInfo = AdConfigStore.getAdInfo(adType.getAdType());
                if (adInfo != null && !Ut.isStringEmpty(adInfo.getSdkName())) {
                    if (!HbAdEntryMgr.isSdkAvailable(adInfo.getSdkName())) {
                        if (listener != null) {
                            listener.onAdFailed(new HbAdError(102, adInfo.getSdkName() + Ut.deCode("")));
                        }
                        return;
                    }

                    String className = adInfo.getSdkName();
                    String slotId = adInfo.getSlotId();
                    JSONObject jsonObject = new JSONObject();
                    if (adType == HbAdType.REWARDVIDEO || adType == HbAdType.FULLVIDEO || adType == HbAdType.VIDEO) {
                        ad = adCache.get(placement + "_" + slotId);
                    }
                    if (ad == null && (ad == null || !ad.getClass().getName().equals(AdFactory.getAdClassName(className, adType)))) {
                        ad = AdFactory.createAd(activity, className, adType);
                    }
                    try {
                        jsonObject = new JSONObject(adInfo.getParams());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String overrideClassName = getClassName();
                    if (!Ut.isStringEmpty(overrideClassName)) {
                        jsonObject.put(AdKeys.CLASS_NAME, overrideClassName);
                    }
                    HbAdEventHook hook = new HbAdEventHook(activity, adType, placement, adResp, listener, this, mode, extras, slotId);

                    if (mode == MODE_SHOW) {
                        Ut.logI(Ut.deCode("") + className + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + slotId);
                        ad.show(activity, container, slotId, jsonObject, hook);
                    } else if (mode == MODE_LOAD) {
                        Ut.logI(Ut.deCode("") + className + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + slotId);
                        ad.load(activity, container, slotId, jsonObject, hook);
                        //调用预加载方法
                    } else if (mode == MODE_LOAD_AND_SHOW) {
                        Ut.logI("zb pd....");
                        if (ad instanceof IHbAdSync) {
                            Ut.logI("zb loadAndShow " + className + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + slotId);
                            ((IHbAdSync) ad).loadAndShow(activity, container, slotId, jsonObject, hook,extras);
                        } else {
                            listener.onAdFailed(new HbAdError(109, Ut.deCode("")));
                        }
                    } else {
                        Ut.logI("call Type error.");
                    }
                } else {
                    if (listener != null) {
                        listener.onAdFailed(new HbAdError(109, Ut.deCode("") + message));
                    }
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(new HbAdError(109, Ut.deCode("") + message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailed(new HbAdError(109, Ut.deCode("") + e.getMessage()));
            }
        }
    }

    public void loadAfterPermission(final String adKey) {
        //运行时请求权限
        HbAdEntry.requestPermission(activity, new PermissionCallback(this, adKey));
    }

    public void loadWithExtrasAfterPermission(final String adKey, final Map<String, String> extras) {
        //运行时请求权限
        HbAdEntry.requestPermission(activity, new ExtrasPermissionCallback(this, adKey, extras));
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
        if (ad != null) {
            try {
                ad.setVisibility(visible);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isAdReady() {
        return ad != null && ad.isReady();
    }

    public void destroyAd() {
        if (ad != null) {
            ad.onDestory(activity);
        }
    }

    /**
     * 加载广告
     *
     * @param adKey 代码位
     */
    public void loadAd(String adKey) {
        if (!checkLoadPreconditions(adKey)) {
            return;
        }
        if (adType == HbAdType.REWARDVIDEO || adType == HbAdType.FULLVIDEO || adType == HbAdType.VIDEO) {
            ad = findCachedAd(adKey);
            if (ad != null) {
                handleLoadResult(resultCache.get(adKey), adKey, MODE_SHOW, null);
                return;
            }
        }

        ApiClient.requestAdConfig(activity, buildRequest(adKey), new LoadConfigCallback(this, adKey));
    }

    public void loadAdWithExtras(String adKey, Map<String, String> extras) {
        if (!checkLoadPreconditions(adKey)) {
            return;
        }
        ApiClient.requestAdConfig(activity, buildRequest(adKey), new ExtrasConfigCallback(this, adKey, extras));
    }

    public void stopAd() {
        if (ad != null) {
            ad.onStop(activity);
        }
    }

    public void showAfterPermission(final String adKey) {
        HbAdEntry.requestPermission(activity, new ShowPermissionCallback(this, adKey));
    }

    public void pauseAd() {
        if (ad != null) {
            ad.onPause(activity);
        }
    }

    public void showAd(String adKey) {
        if (!checkLoadPreconditions(adKey)) {
            return;
        }

        ApiClient.requestAdConfig(activity, buildRequest(adKey), new ShowConfigCallback(this, adKey));
    }

    public void resumeAd() {
        if (ad != null) {
            ad.onResume(activity);
        }
    }

    public void setClassName(String className) {
        if (!Ut.isStringEmpty(className)) {
            overrideClassName = className;
        }
    }

    public String getClassName() {
        if (Ut.isStringEmpty(overrideClassName)) {
            try {
                return activity.getResources().getString(Ut.getResourceId(activity, AdKeys.CLASS_NAME, Ut.deCode("")));
            } catch (Exception e) {
                Ut.logE("The 'hb_class_name' field could not be found because the 'res\\values\\hb_strings.xml' file is not added.");
                return null;
            }
        } else {
            return overrideClassName;
        }
    }

    public Class<?> getAdClass() {
        String className = getClassName();
        if (!Ut.isStringEmpty(className)) {
            return Ut.getCls(activity.getClassLoader(), className);
        }
        return null;
    }
}
