/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here: only the members the UC
 * adapter calls, enough to let it run. See README.
 */
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The life of one request: onRequestAd, then onErrorAd for an empty slot id, else onReadyAd with
 * this controller. A banner or splash draws a plain view into its container at once and reports
 * onShowAd; an insert does so, and a video plays to its end, on showAd. A click on a drawn view
 * reports onClickAd; closeAd removes the view and reports onCloseAd. A splash closes itself after
 * a three-second countdown.
 */
public class NGAdSession implements NGABannerController, NGAInsertController, NGAVideoController {
    public static final int ERROR_EMPTY_SLOT = 4001;
    private static final long SPLASH_MILLIS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final NGAProperties props;
    private TextView view;
    private boolean cancelled;

    public NGAdSession(NGAProperties props) {
        this.props = props;
    }

    public void start() {
        final NGAdListener listener = props.listener;
        post(listener::onRequestAd);
        if (props.posId == null || props.posId.isEmpty()) {
            post(() -> listener.onErrorAd(ERROR_EMPTY_SLOT, "empty slot id"));
            return;
        }
        post(() -> listener.onReadyAd(this));
        if (props instanceof NGABannerProperties || props instanceof NGAWelcomeProperties) {
            post(this::draw);
        }
        if (props instanceof NGAWelcomeProperties) {
            for (long left = SPLASH_MILLIS; left > 0; left -= 1000) {
                final long tick = left;
                main.postDelayed(() -> ((NGAWelcomeListener) listener).onTimeTickAd(tick), SPLASH_MILLIS - left);
            }
            main.postDelayed(this::closeAd, SPLASH_MILLIS);
        }
    }

    private void post(Runnable event) {
        main.post(() -> {
            if (!cancelled) {
                event.run();
            }
        });
    }

    private void draw() {
        ViewGroup target = props.container != null ? props.container
                : (ViewGroup) props.activity.findViewById(android.R.id.content);
        view = new TextView(props.activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x63, 0xB4));
        view.setOnClickListener(v -> props.listener.onClickAd());
        boolean strip = props instanceof NGABannerProperties;
        target.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                strip ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        props.listener.onShowAd();
    }

    @Override
    public void showAd() {
        if (props instanceof NGAVideoProperties) {
            NGAVideoListener listener = (NGAVideoListener) props.listener;
            post(listener::onShowAd);
            post(listener::onCompletedAd);
            post(listener::onCloseAd);
        } else {
            post(this::draw);
        }
    }

    @Override
    public void closeAd() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            props.listener.onCloseAd();
        }
    }

    @Override
    public void cancelAd() {
        cancelled = true;
    }

    @Override
    public void destroyAd() {
        cancelled = true;
    }
}
