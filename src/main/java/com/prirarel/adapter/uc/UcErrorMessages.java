/*
 * Encoded error texts, decoded once at class load by Ut.deCode; UcEntry uses the first two with
 * codes 111 and 113.
 */
package com.prirarel.adapter.uc;

import com.prirarel.Ut;

public class UcErrorMessages {

    public static final String initFailedMessage = Ut.deCode("gOrng/DVgd3fgszfg+3zjeXgBBUVDAGB3d+CzN9LS0s=");
    public static final String initExceptionPrefix = Ut.deCode("gNzWgOrVgO34gMLugOnzgMHUjdHASQAXFwoXXw==");
    public static final String extraMessage = Ut.deCode("gufcgOLejdLWjdriRUAB");
}
