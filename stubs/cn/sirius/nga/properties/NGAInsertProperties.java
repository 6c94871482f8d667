/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here: only the members the UC
 * adapter calls, enough to let it run. See README.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {
    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, container);
    }

    public void setListener(NGAInsertListener listener) {
        this.listener = listener;
    }
}
