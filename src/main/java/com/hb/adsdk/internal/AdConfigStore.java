/*
 * Holds, per ad type, the server's last config and the index of the source being tried. Callers
 * walk the sources in order: getAdInfo gives the current one, isLastSource tells whether any
 * remain, and switchToNextSource moves on. Storing a config resets its index to zero. Every public
 * method synchronizes on the class, so both maps change together.
 */
package com.hb.adsdk.internal;

import com.hb.net.model.ad.AdInfo;
import com.hb.net.model.config.AdConfig;
import com.hb.net.model.config.page.StartPageInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per ad type, the latest config from the server and the source now in use.
 */
public final class AdConfigStore {
    private static final Map<String, AdConfig> configs = new HashMap<>();
    private static final Map<String, Integer> sourceIndex = new HashMap<>();

    /**
     * Starts at the config's first source.
     */
    public static synchronized void putAdConfig(String adType, AdConfig config) {
        configs.put(adType, config);
        sourceIndex.put(adType, 0);
    }

    public static synchronized AdConfig getAdConfig(String adType) {
        return configs.get(adType);
    }

    /**
     * The current source, or null when the config has none left.
     */
    public static synchronized AdInfo getAdInfo(String adType) {
        List<AdInfo> sources = getSources(adType);
        int index = getIndex(adType);
        // An index past the end gives null. For example, with two sources, two switches leave the
        // index at 2, and 2 < 2 is false.
        return index < sources.size() ? sources.get(index) : null;
    }

    public static synchronized StartPageInfo getStartPageInfo(String adType) {
        AdConfig config = configs.get(adType);
        return config == null ? null : config.getStartPage();
    }

    public static synchronized boolean isLastSource(String adType) {
        // Also true when there are no sources: size 0 gives -1, and index 0 is >= -1.
        return getIndex(adType) >= getSources(adType).size() - 1;
    }

    public static synchronized void switchToNextSource(String adType) {
        // The index has no upper bound, so switching from the last source moves it past the end,
        // where getAdInfo returns null.
        sourceIndex.put(adType, getIndex(adType) + 1);
    }

    private static List<AdInfo> getSources(String adType) {
        AdConfig config = configs.get(adType);
        // A missing config or a null source list counts as an empty list.
        return config == null || config.getSources() == null ? Collections.<AdInfo>emptyList() : config.getSources();
    }

    private static int getIndex(String adType) {
        Integer index = sourceIndex.get(adType);
        return index == null ? 0 : index;
    }
}
