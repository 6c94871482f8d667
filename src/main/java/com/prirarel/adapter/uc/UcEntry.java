/*
 * Reads the app id and runs the NGA SDK initialisation once for every ad type in this package.
 * onActivityCreate takes appId from mInitParams and reports success or failure to mInitListener.
 * The ad classes then call adInit, which starts the SDK init the first time and answers success at
 * once after that. Because appId and the init flags are static, onActivityCreate has to run before
 * any ad's show or load; otherwise the SDK and the ad properties receive a null app id.
 */
package com.prirarel.adapter.uc;

import android.app.Activity;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import com.prirarel.Ut;
import com.prirarel.ad.BaseHbAdEntry;
import com.prirarel.ad.HbAdError;

import java.util.HashMap;
import java.util.Map;

public class UcEntry extends BaseHbAdEntry {

    public static interface IHbInitListener {
        void success();

        void failed(String errorMsg);
    }

    public UcEntry() {
        super();
        sdkNm = UcConstants.sdkName;
        sdkVer = UcConstants.SDK_VERSION;
        sdkPermission = UcConstants.PERMISSIONS;
    }

    /**
     * Set when init succeeds and never cleared, so later adInit calls skip the SDK entirely.
     */
    static boolean initSuccess = false;
    static boolean initing = false;

    private static String appId;

    /**
     * Both SDK callbacks move onto the UI thread with runOnUiThread before notifying the listener,
     * so listeners may touch views.
     */
    public static void adInit(final Activity activity, final IHbInitListener listener) {
        if (initSuccess) {
            if (listener != null) {
                listener.success();
            }
            return;
        }
        // a second request while the SDK is still initializing is rejected
        if (initing) {
            if (listener != null) {
                listener.failed("ad initing.");
            }
            return;
        }
        initing = true;
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> props = new HashMap<String, Object>();
        props.put("appId", appId);
        ngasdk.init(activity, props, new NGASDK.InitCallback() {
            @Override
            public void fail(final Throwable throwable) {
                // Clearing both flags lets a later adInit call try initialisation again.
                initing = false;
                initSuccess = false;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        throwable.printStackTrace();
                        // Code 113 marks an exception during init. The message is the decoded
                        // prefix followed by the throwable's message.
                        HbAdError error = new HbAdError(113, UcErrorMessages.initExceptionPrefix + throwable.getMessage());
                        Ut.logE(error.toString());
                        if (listener != null) {
                            listener.failed("failed msg=" + error.toString());
                        }
                    }
                });
            }

            @Override
            public void success() {
                initing = false;
                initSuccess = true;
                Ut.logI("uc sdk init success callback");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.success();
                        }
                    }
                });

            }
        });
    }

    public static String getAppId() {
        return appId;
    }

    @Override
    public void exit(Activity activity) {
    }

    @Override
    public void onApplicationCreate() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // A missing parameter object and an empty app id both fail with code 111. onSuccess is
        // reached only when appId is non-empty.
        if (mInitParams == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new HbAdError(111, UcErrorMessages.initFailedMessage));
            }
            return;
        }

        // optString returns an empty string when the key is absent, which the emptiness check
        // below then rejects.
        appId = mInitParams.optString(UcConstants.appIdKey);
        Ut.logI("uc sdk activity create appId: " + appId);
        if (Ut.isStringEmpty(appId)) {
            if (mInitListener != null) {
                mInitListener.onFail(new HbAdError(111, UcErrorMessages.initFailedMessage));
            }
            return;
        }

        if (mInitListener != null) {
            mInitListener.onSuccess();
        }
    }
}
