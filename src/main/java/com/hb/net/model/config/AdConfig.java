package com.hb.net.model.config;

import com.hb.net.model.ad.AdInfo;
import com.hb.net.model.config.page.StartPageInfo;

import java.util.List;

/**
 * A placement's config: its sources in the order they are tried, and its start page.
 */
public class AdConfig {
    /**
     * May be null from the server; AdConfigStore treats null as no sources.
     */
    private List<AdInfo> sources;
    private StartPageInfo startPage;

    public List<AdInfo> getSources() {
        return sources;
    }

    public StartPageInfo getStartPage() {
        return startPage;
    }
}
