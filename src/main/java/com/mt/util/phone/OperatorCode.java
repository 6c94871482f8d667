package com.mt.util.phone;

/**
 * One MCC+MNC code with its operator name, region and display name.
 */
public final class OperatorCode {
    /**
     * MCC then MNC in one string; for example, MCC 310 and MNC 260 give 310260.
     */
    public final String mCode;
    public final String mOperatorName;
    public final String mRegion;
    public final String mDisplayName;

    public OperatorCode(String code, String operatorName, String region, String displayName) {
        mCode = code;
        mOperatorName = operatorName;
        mRegion = region;
        mDisplayName = displayName;
    }
}
