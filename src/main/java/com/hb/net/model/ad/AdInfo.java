package com.hb.net.model.ad;

/**
 * One ad source of a placement: the SDK that serves it, its slot, its name and the adapter's
 * params (a JSON object as text).
 */
public class AdInfo {
    /**
     * Must match an available entry's SDK name for AdFactory to find an adapter.
     */
    private String sdkName;
    private String slotId;
    private String sourceName;
    /**
     * Kept as text, not parsed, so each adapter reads the keys it needs.
     */
    private String params;

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
