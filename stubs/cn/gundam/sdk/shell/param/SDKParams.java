/*
 * Stand-in for the UC game SDK, a billing and sign-in service that is not rebuilt here: only the
 * members PayUc calls, enough to let it run. See README.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Named parameters of an SDK call. */
public class SDKParams extends HashMap<String, Object> {
}
