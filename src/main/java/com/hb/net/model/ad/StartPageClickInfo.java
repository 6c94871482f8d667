package com.hb.net.model.ad;

/**
 * A click on the interstitial's start page, logged to the server.
 */
public class StartPageClickInfo {
    private final String slotId;
    private final String sourceName;
    /**
     * Set when the object is made, which is at the click.
     */
    private final long clickTime = System.currentTimeMillis();

    public StartPageClickInfo(String slotId, String sourceName) {
        this.slotId = slotId;
        this.sourceName = sourceName;
    }
}
