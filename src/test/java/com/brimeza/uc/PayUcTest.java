/*
 * Drives the UC payment channel under Robolectric and checks its outcomes only through the
 * Messages it posts to the game's Handler and the lines it logs under the pay SDK tag. Each
 * scenario idles the main looper after start, pay or exit, so posted work has run before anything
 * is asserted. The game id and notify URL are written through PaySettings and read back through
 * EncryptedPrefs, which also confirms that a value stored in plain text is treated as unreadable.
 */
package com.brimeza.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.uc.gamesdk.UCGameSdk;

import com.brimeza.payInterface.IPayThird;

import oqimr.ccy.EncryptedPrefs;
import oqimr.ccy.Logger;
import oqimr.ccy.PayApi;
import oqimr.ccy.PaySettings;
import oqimr.ccy.ThirdPayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayUcTest {
    /**
     * The two runtime permissions are granted up front so that start initialises without a prompt;
     * refusedPermissionInitialisesNothing leaves them ungranted to force the request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Activity activity;
    private final IPayThird pay = new PayUc();
    private final List<Message> results = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Looper recycles a Message once handleMessage returns, so each result is copied
            // before it is kept; returning true marks it handled.
            Message copy = Message.obtain();
            copy.copyFrom(msg);
            results.add(copy);
            return true;
        }
    });

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The paid answer is a switch on the shared SDK singleton, so it is reset after every
        // test; otherwise a later test would see its orders reported paid.
        UCGameSdk.defaultSdk().setAnswerPaidForTest(false);
    }

    private ThirdPayInfo order(String orderId) {
        ThirdPayInfo info = new ThirdPayInfo();
        info.produceName = "gems";
        info.price = "6.00";
        info.cpParam = "role=7";
        info.orderId = orderId;
        return info;
    }

    /**
     * Sends one order and runs the looper until idle; exactly one result must arrive, and its
     * Bundle must echo the product name, e.g. "gems".
     */
    private Message payAndWait(ThirdPayInfo info) {
        results.clear();
        pay.pay(activity, info, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(info.produceName, results.get(0).getData().getString(PayApi.KEY_PRODUCT));
        return results.get(0);
    }

    /**
     * True when any log line under Logger.TAG has that priority and contains the text; matching by
     * substring lets a check such as "gameid:1024" ignore the rest of the line.
     */
    private boolean logged(int priority, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            if (item.type == priority && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startInitialisesThenPayAndExitReachTheHandlers() throws Exception {
        // Start reads back the stored game id "1024", as the "gameid:1024" info line confirms.
        PaySettings.put(activity, UcGameIdReader.UC_GAME_ID_KEY, "1024");
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        pay.start(activity, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged(android.util.Log.INFO, "gameid:1024"));
        assertTrue(logged(android.util.Log.INFO, "sdk 初始化成功"));

        // With the default unpaid answer the order comes back as PAY_FAIL (101). After the switch
        // the next order is PAY_SUCCESS (100) with the channel's message. An empty orderId gives
        // PAY_FAILURE (102), the code kept for a request never handed to the channel.
        assertEquals(PayApi.PAY_FAIL, payAndWait(order("o-1")).what);
        UCGameSdk.defaultSdk().setAnswerPaidForTest(true);
        Message paid = payAndWait(order("o-2"));
        assertEquals(PayApi.PAY_SUCCESS, paid.what);
        assertEquals("uc_Success", paid.getData().getString(PayApi.KEY_MESSAGE));
        assertEquals(PayApi.PAY_FAILURE, payAndWait(order("")).what);

        results.clear();
        pay.exit(activity, handler);
        shadowOf(Looper.getMainLooper()).idle();
        // Exit reports through the same Handler with what set to 1, which is none of the PayApi
        // result codes.
        assertEquals(1, results.get(0).what);
    }

    @Test
    public void refusedPermissionInitialisesNothing() throws Exception {
        PaySettings.put(activity, UcGameIdReader.UC_GAME_ID_KEY, "1024");
        pay.start(activity, handler);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A result carrying the request code plus one must be ignored. Only the matching code with
        // one denied grant counts, and it must log the no-permission error without ever reaching
        // the game id step.
        pay.onRequestPermissionsResult(activity, request.requestCode + 1, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        pay.onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged(android.util.Log.ERROR, "没有权限"));
        assertFalse(logged(android.util.Log.INFO, "gameid:"));
    }

    @Test
    public void unsetGameIdFailsInitAndPayBeforeInitFails() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        pay.start(activity, handler);
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored game id, start logs "gameid:0" and init fails; a pay call afterwards is
        // refused with PAY_FAILURE.
        assertTrue(logged(android.util.Log.INFO, "gameid:0"));
        assertTrue(logged(android.util.Log.ERROR, "uc初始化失败"));
        assertEquals(PayApi.PAY_FAILURE, payAndWait(order("o-3")).what);
    }

    @Test
    public void channelIdentityAndSettings() throws Exception {
        // Both isInit and init answer true here without start having run.
        assertTrue(pay.isInit());
        assertTrue(pay.init(activity, handler));
        assertEquals("uc", pay.getPayType());
        assertEquals("9.0.0.1_7.5.0.0", pay.getPayVersion());
        // An activity with no stored id reads back as "", while a null context reads back as null.
        assertEquals("", UcGameIdReader.getGameId(activity));
        assertNull(UcGameIdReader.getGameId(null));
        PaySettings.put(activity, PayApi.NOTIFY_URL_KEY, "https://pay.example/notify");
        assertEquals("https://pay.example/notify", PayApi.getHttpUrl(activity));
        // A raw value written straight to the prefs file skips encryption, so decoding or
        // decrypting it fails and getString falls back to the "" default.
        activity.getSharedPreferences(EncryptedPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(PayApi.NOTIFY_URL_KEY, "not sealed").commit();
        assertEquals("", PayApi.getHttpUrl(activity));
    }
}
