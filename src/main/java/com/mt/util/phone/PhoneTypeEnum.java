/*
 * Names phone types by lowercase labels, and toString returns the label, so SIM_PHONE_TYPE_CDMA
 * prints as "cdma".
 */
package com.mt.util.phone;

public enum PhoneTypeEnum {
    SIM_PHONE_TYPE_UNKNOWN("unknown"),
    SIM_PPHONE_TYPE_GSM("gsm"),
    SIM_PHONE_TYPE_CDMA("cdma"),
    SIM_PHONE_TYPE_SIP("sip");

    private String typeName = "unknown";

    private PhoneTypeEnum(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public final String toString() {
        return typeName;
    }
}
