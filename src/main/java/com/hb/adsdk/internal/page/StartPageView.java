/*
 * Builds a text view that names the ad source and adds it straight to the window manager as an
 * overlay at the bottom of the screen. Clicks on it are forwarded as StartPageClickInfo. show must
 * be called before release, and release removes the view only if show managed to add it. The
 * StartPageInfo passed to the constructor is not kept.
 */
package com.hb.adsdk.internal.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hb.net.model.ad.AdInfo;
import com.hb.net.model.ad.StartPageClickInfo;
import com.hb.net.model.config.page.StartPageInfo;
import com.prirarel.Ut;

/**
 * The interstitial's start page: a plain view over the screen, put there through the
 * WindowManager, that reports its clicks.
 */
public class StartPageView {
    private final Context context;
    private final AdInfo adInfo;
    private final OnStartPageClickListener listener;
    /**
     * Null before show, after release and after a failed add; release relies on this to know
     * whether there is a view to remove.
     */
    private TextView view;

    public StartPageView(Context context, AdInfo adInfo, StartPageInfo startPageInfo, OnStartPageClickListener listener) {
        this.context = context;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        view = new TextView(context);
        view.setText(adInfo.getSourceName());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The click info is built from the source's slot id and name, and its click
                    // time is taken at this moment.
                    listener.onClick(new StartPageClickInfo(adInfo.getSlotId(), adInfo.getSourceName()));
                }
            }
        });
        // Full width and content height. TYPE_APPLICATION_OVERLAY needs API 26 and the permission
        // to draw over other apps. FLAG_NOT_FOCUSABLE lets key input reach the window beneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.BOTTOM;
        try {
            windowManager().addView(view, lp);
        } catch (RuntimeException e) {
            Ut.logE("start page not shown: " + e);
            view = null;
        }
    }

    /**
     * A second call, or a call after a failed show, finds view null and does nothing.
     */
    public void release() {
        if (view != null) {
            windowManager().removeView(view);
            view = null;
        }
    }
}
