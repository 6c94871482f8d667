package com.prirarel.ad;

import java.util.ArrayList;
import java.util.List;

/** Test helper: a game's ad listener that records each event by a short name. */
public class EventRecorder implements IHbAdListener {
    public final List<String> events = new ArrayList<>();

    public void onAdClick() { events.add("click"); }
    public void onAdDismissed() { events.add("dismissed"); }
    /**
     * Keeps the error code so tests can tell failures apart, as in "failed 110".
     */
    public void onAdFailed(HbAdError error) { events.add("failed " + error.getErrorCode()); }
    public void onAdReady() { events.add("ready"); }
    public void onAdReward() { events.add("reward"); }
    public void onAdShow() { events.add("show"); }
}
