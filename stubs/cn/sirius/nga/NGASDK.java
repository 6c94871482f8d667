/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here: only the members the UC
 * adapter calls, enough to let it run. See README.
 */
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAdSession;

import java.util.Map;

/**
 * Init succeeds when the props hold a non-empty appId. Callbacks come on the main thread after the
 * call returns.
 */
public class NGASDK {
    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public void init(Activity activity, Map<String, Object> props, final InitCallback callback) {
        Object appId = props == null ? null : props.get("appId");
        final boolean ok = appId != null && !String.valueOf(appId).isEmpty();
        main.post(() -> {
            if (ok) {
                callback.success();
            } else {
                callback.fail(new IllegalArgumentException("appId is empty"));
            }
        });
    }

    public void loadAd(NGAProperties properties) {
        new NGAdSession(properties).start();
    }
}
