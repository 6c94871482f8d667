package com.prirarel.ad;

import android.app.Activity;

import org.json.JSONObject;

/**
 * One ad SDK's entry: its name, version and runtime permissions, started by the core with the
 * game's init params; it reports whether it can serve ads through the init listener.
 */
public abstract class BaseHbAdEntry {
    public interface InitListener {
        void onSuccess();

        void onFail(HbAdError error);
    }

    /**
     * These fields are filled by each SDK's subclass. The getters below hand them out as they are,
     * and the permission array is not copied.
     */
    protected String sdkNm;
    protected String sdkVer;
    protected String[] sdkPermission;
    protected JSONObject mInitParams;
    protected InitListener mInitListener;

    public void setInitParams(JSONObject initParams) {
        mInitParams = initParams;
    }

    public void setInitListener(InitListener listener) {
        mInitListener = listener;
    }

    public String getSdkName() {
        return sdkNm;
    }

    public String getSdkVersion() {
        return sdkVer;
    }

    public String[] getPermissions() {
        return sdkPermission;
    }

    /**
     * Any of these lifecycle calls may be made before the init listener has answered.
     */
    public abstract void exit(Activity activity);

    public abstract void onApplicationCreate();

    public abstract void onActivityCreate(Activity activity);
}
