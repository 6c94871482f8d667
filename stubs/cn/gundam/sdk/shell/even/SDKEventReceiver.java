/*
 * Stand-in for the UC game SDK, a billing and sign-in service that is not rebuilt here: only the
 * members PayUc calls, enough to let it run. See README.
 */
package cn.gundam.sdk.shell.even;

import android.content.Intent;

/** Receives every SDK event, an action from SDKEventKey with its extras. */
public abstract class SDKEventReceiver {
    public abstract void onEvent(String action, Intent intent);
}
