/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here: only the members the UC
 * adapter calls, enough to let it run. See README.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** One ad request: where, for which app and slot, and who hears of it. */
public abstract class NGAProperties {
    final Activity activity;
    final String appId;
    final String posId;
    final ViewGroup container;
    NGAdListener listener;

    NGAProperties(Activity activity, String appId, String posId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.container = container;
    }
}
