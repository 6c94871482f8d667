package com.prirarel.ad;

/**
 * An ad error: a code (-1 when none is given) and a message.
 */
public class HbAdError {
    private final int errorCode;
    private final String errorMsg;

    /**
     * A code of -1 means that no code was given, as the message-only constructor shows.
     */
    public HbAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public HbAdError(String errorMsg) {
        this(-1, errorMsg);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // For example, new HbAdError(3, "timeout") prints HbAdError{code=3, msg=timeout}.
        return "HbAdError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
