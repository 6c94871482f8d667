/*
 * Constants that UcEntry hands to its base class, plus keys decoded once by Ut.deCode at class
 * load; appIdKey selects the app id in the init parameters.
 */
package com.prirarel.adapter.uc;

import com.prirarel.Ut;

public class UcConstants {

    public static final String SDK_VERSION = "2.6.43";
    public static final String[] PERMISSIONS = new String[] {
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static final String extraKey = Ut.deCode("EAY6FhUJBBYNOgEACQQcOhEMCAA=");
    public static String appIdKey = Ut.deCode("EAY6BBUVLAE=");
    public static final String sdkName = Ut.deCode("MAY=");
}
