/*
 * Maps an operator code string to an OperatorCode entry by a linear search over a fixed table,
 * then classifies the entry by its short name. Several codes share one short name, so the is*
 * checks group them. For example, "46002" and "46007" both resolve to entries named "cm".
 */
package com.mt.util.phone;

import com.mt.util.common.StringUtil;

public final class OperatorTable {
    private static final OperatorCode[] OPERATOR_CODES = new OperatorCode[] {
            new OperatorCode("46000", "cm", "CN", "中国移动"),
            new OperatorCode("46002", "cm", "CN", "中国移动"),
            new OperatorCode("46007", "cm", "CN", "中国移动"),
            new OperatorCode("45412", "cmhk", "CNHK", "中国移动香港"),
            new OperatorCode("45413", "cmhk", "CNHK", "中国移动香港"),
            new OperatorCode("46001", "cu", "CN", "中国联通"),
            new OperatorCode("46006", "cu", "CN", "中国联通"),
            new OperatorCode("45407", "cuhk", "CNHK", "中国联通香港"),
            new OperatorCode("46003", "ct", "CN", "中国电信"),
            new OperatorCode("46005", "ct", "CN", "中国电信"),
            new OperatorCode("45411", "cthk", "CNHK", "中国电信香港"),
            new OperatorCode("46020", "cr", "CN", "中国铁通"),
    };

    public static OperatorCode getOperatorCode(String code) {
        OperatorCode out = null;
        if (!StringUtil.isEmpty(code)) {
            // A non-empty code that is not in the table gets a new entry with every name set to
            // "unknow", so no is* check matches it. An empty or null code gives null.
            out = new OperatorCode(code, "unknow", "unknow", "unknow");
            for (int i = 0; i < OPERATOR_CODES.length; i++) {
                if (code.equals(OPERATOR_CODES[i].mCode)) {
                    out = OPERATOR_CODES[i];
                    break;
                }
            }
        }
        return out;
    }

    /**
     * A null entry, as returned for an empty code, is simply not a match, and the same holds for
     * the two checks below.
     */
    public static boolean isChinaMobile(OperatorCode code) {
        return null != code && "cm".equals(code.mOperatorName);
    }

    public static boolean isChinaUnicom(OperatorCode code) {
        return null != code && "cu".equals(code.mOperatorName);
    }

    public static boolean isChinaTelecom(OperatorCode code) {
        return null != code && "ct".equals(code.mOperatorName);
    }
}
