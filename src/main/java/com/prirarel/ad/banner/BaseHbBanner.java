package com.prirarel.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

/**
 * Base of banner adapters: a banner loads and shows in one step, so it is always ready and load
 * does nothing.
 */
public abstract class BaseHbBanner implements IHbAd {
    /**
     * A banner loads as it shows, so there is nothing to wait for and it is always ready.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup group, String adPos, JSONObject extras, IHbAdListener listener) {
    }

    /**
     * Sizes the host group as a banner strip, full width and wrapped height, where it has layout
     * params.
     */
    protected void genLayoutParams(ViewGroup group, JSONObject extras) {
        // lp is null while the group has no layout params, and then its size is left as it is.
        ViewGroup.LayoutParams lp = group.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The params are set again so the group picks up the changed size.
            group.setLayoutParams(lp);
        }
    }
}
