package com.hb.net.model.config.page;

/**
 * Whether the interstitial is shown with its start page.
 */
public class StartPageInfo {
    /**
     * False when the server's JSON leaves the field out.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
