/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here: only the members the UC
 * adapter calls, enough to let it run. See README.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {
    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId, null);
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }
}
