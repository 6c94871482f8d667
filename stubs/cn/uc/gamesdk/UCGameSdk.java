/*
 * Stand-in for the UC game SDK, a billing and sign-in service that is not rebuilt here: only the
 * members PayUc calls, enough to let it run. See README.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventKey;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

/**
 * One SDK instance. Events reach the registered receiver on the main thread after the call
 * returns. A payment always answers unpaid (ON_PAY_FAILED) unless a test has called
 * setAnswerPaidForTest(true).
 */
public class UCGameSdk {
    private static final UCGameSdk INSTANCE = new UCGameSdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SDKEventReceiver receiver;
    private boolean initialised;
    private boolean answerPaid;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    /** Test use only: makes later payments answer paid (ON_PAY_SUCC). */
    public void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    /** A game id above 0 in gameParams initialises the SDK; anything else fails. */
    public void initSdk(Activity activity, SDKParams params) {
        Object gameParams = params == null ? null : params.get("gameParams");
        initialised = gameParams instanceof ParamInfo && ((ParamInfo) gameParams).getGameId() > 0;
        if (initialised) {
            post(SDKEventKey.ON_INIT_SUCC, new Intent().putExtra("logined", false));
        } else {
            post(SDKEventKey.ON_INIT_FAILED, new Intent().putExtra("msg", "invalid game id"));
        }
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        if (!initialised) {
            throw new AliNotInitException("sdk not initialised");
        }
        Object amount = params.get("order_amount");
        Object cpOrderId = params.get("cp_order_id");
        if (amount == null || String.valueOf(amount).isEmpty() || cpOrderId == null || String.valueOf(cpOrderId).isEmpty()) {
            throw new IllegalArgumentException("order_amount and cp_order_id are required");
        }
        Intent order = new Intent().putExtra("cpOrderID", String.valueOf(cpOrderId))
                .putExtra("orderAmount", String.valueOf(amount));
        post(answerPaid ? SDKEventKey.ON_PAY_SUCC : SDKEventKey.ON_PAY_FAILED, order);
    }

    public void exit(Activity activity, SDKParams params) {
        post(SDKEventKey.ONEXIT, new Intent());
    }

    private void post(final String action, final Intent intent) {
        final SDKEventReceiver target = receiver;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onEvent(action, intent);
            }
        });
    }
}
