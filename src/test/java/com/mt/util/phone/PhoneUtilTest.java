/*
 * Robolectric tests for the phone utilities: app and meta-data info, device, subscriber and SIM
 * ids, operator classification, operator-code lookup, SIM slot names, and per-slot readers. setUp
 * grants READ_PHONE_STATE, pins the SDK level to P, and fills the shadow TelephonyManager with a
 * ready SIM and fixed ids. Tests then change one input at a time, such as SIM state, permission,
 * SDK level or subscriber id, and check each reader's answer or fallback. tearDown restores the
 * SDK level, because tests overwrite the static Build.VERSION.SDK_INT.
 */
package com.mt.util.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {
    private Application app;
    private TelephonyManager tm;
    /**
     * Captured when the instance is built, before setUp overwrites the static field, so tearDown
     * can put the runner's real level back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Granted by default so id reads succeed; operatorUtilFallsBackToDefaults denies it to
        // check the fallback path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Pinned to P because the assertions expect device id and SIM serial reads to work at this
        // level; at Q the same reads are expected to return the default.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        // A ready SIM plus the three ids below are what the success assertions compare against.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSubscriberId("460011234567890");
        shadowOf(tm).setDeviceId("867530900000001");
        shadowOf(tm).setSimSerialNumber("89860112345678901234");
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void appInfoReadsPackageDataAndMetaData() throws Exception {
        // The shadow's internal PackageInfo is the object the package manager serves, so editing
        // it in place changes what AppInfo reads.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.1";
        info.versionCode = 21;
        Bundle meta = new Bundle();
        // The padded string checks that values come back trimmed, and the int checks that
        // non-string entries come back as their text, "3".
        meta.putString("channel", "  uc  ");
        meta.putInt("level", 3);
        info.applicationInfo.metaData = meta;

        assertEquals("2.1", AppInfo.getVersionName(app));
        assertEquals(21, AppInfo.getVersionCode(app));
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(), AppInfo.getAppName(app));
        assertEquals("uc", AppInfo.getMetaData(app, "channel"));
        assertEquals("3", AppInfo.getMetaData(app, "level"));
        // A missing key gives an empty string from getMetaData, while the WithDefault variant
        // gives the default instead.
        assertEquals("", AppInfo.getMetaData(app, "missing"));
        assertEquals("3", AppInfo.getMetaDataWithDefault(app, "level", "d"));
        assertEquals("d", AppInfo.getMetaDataWithDefault(app, "missing", "d"));
        // A null context yields null rather than the default, unlike the null-bundle case two
        // lines down.
        assertNull(AppInfo.getMetaDataWithDefault(null, "level", "d"));
        info.applicationInfo.metaData = null;
        assertEquals("d", AppInfo.getMetaDataWithDefault(app, "level", "d"));
        // Expected to match whatever WifiManager reports, so the test holds whatever the shadow's
        // MAC value is.
        assertEquals(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress(),
                AppInfo.getMacAddress2(app));
    }

    @Test
    public void operatorUtilReadsIdsAndOperator() {
        assertEquals("867530900000001", OperatorUtil.getDeviceIdOrDefault(app, "d"));
        assertEquals("460011234567890", OperatorUtil.getSubscriberIdOrDefault(app, "d"));
        assertEquals("89860112345678901234", OperatorUtil.getSimSerialOrDefault(app, "d"));
        assertTrue(OperatorUtil.isSimReady(app));
        // Only the subscriber id changes between these cases, so the operator type is expected to
        // follow it; an id not tied to one of the three Chinese types gives "uk".
        assertEquals("cucc", OperatorUtil.getOperatorType(app));
        assertEquals("cu", OperatorUtil.getOperatorPrefix(app));
        shadowOf(tm).setSubscriberId("460001234567890");
        assertEquals("cmcc", OperatorUtil.getOperatorType(app));
        shadowOf(tm).setSubscriberId("460031234567890");
        assertEquals("ctcc", OperatorUtil.getOperatorType(app));
        shadowOf(tm).setSubscriberId("454121234567890");
        assertEquals("uk", OperatorUtil.getOperatorType(app));
    }

    @Test
    public void operatorUtilFallsBackToDefaults() {
        // With no SIM, subscriber-based answers fall back to the default or "uk", but the device
        // id is still read because it does not depend on the SIM.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(OperatorUtil.isSimReady(app));
        assertEquals("d", OperatorUtil.getSubscriberIdOrDefault(app, "d"));
        assertEquals("uk", OperatorUtil.getOperatorType(app));
        assertEquals("867530900000001", OperatorUtil.getDeviceIdOrDefault(app, "d"));

        // Without the permission every id read returns the default, and a null context gives the
        // default or false instead of throwing.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("d", OperatorUtil.getDeviceIdOrDefault(app, "d"));
        assertEquals("d", OperatorUtil.getSimSerialOrDefault(app, "d"));
        assertEquals("d", OperatorUtil.getDeviceIdOrDefault(null, "d"));
        assertFalse(OperatorUtil.isSimReady(null));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Permission is back, yet at Q the device id and SIM serial are still expected to fall
        // back, so the level check is separate from the permission check.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        assertEquals("d", OperatorUtil.getDeviceIdOrDefault(app, "d"));
        assertEquals("d", OperatorUtil.getSimSerialOrDefault(app, "d"));
    }

    @Test
    public void operatorTableLooksUpCodes() {
        OperatorCode cm = OperatorTable.getOperatorCode("46007");
        assertEquals("cm", cm.mOperatorName);
        assertTrue(OperatorTable.isChinaMobile(cm));
        assertFalse(OperatorTable.isChinaMobile(OperatorTable.getOperatorCode("45412")));
        assertTrue(OperatorTable.isChinaUnicom(OperatorTable.getOperatorCode("46006")));
        assertTrue(OperatorTable.isChinaTelecom(OperatorTable.getOperatorCode("46005")));
        // An unlisted code gives an entry named "unknow" rather than null; only the empty code
        // gives null, and a null entry is reported as no operator.
        OperatorCode unknown = OperatorTable.getOperatorCode("31026");
        assertEquals("unknow", unknown.mOperatorName);
        assertFalse(OperatorTable.isChinaTelecom(unknown));
        assertNull(OperatorTable.getOperatorCode(""));
        assertFalse(OperatorTable.isChinaUnicom(null));
    }

    @Test
    public void simSlotAndStateNames() {
        // obtain takes a zero-based index (1 gives SIM2) and falls back to SIM1 when out of range,
        // while simSlotId is one-based (SIM2 gives 2).
        assertSame(SimSlot.SIM2, SimSlot.obtain(1));
        assertSame(SimSlot.SIM1, SimSlot.obtain(7));
        assertEquals(2, SimSlot.SIM2.simSlotId());
        assertEquals("SIM2", SimSlot.SIM2.getSimSlotName());
        assertEquals("GEMINI_SIM_1", SimSlot.SIM1.geminiSimName());
        assertEquals("ready", SimStateEnum.SIM_STATE_READY.toString());
        assertEquals("gsm", PhoneTypeEnum.SIM_PPHONE_TYPE_GSM.toString());
    }

    @Test
    public void slotReadersReachPerSlotTelephony() {
        // Puts the runner's own SDK level back so the subscription path runs at that level rather
        // than at P.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // Subscription 5 sits in slot index 1, which is SimSlot.SIM2. The reader is expected to
        // map SIM2 to subscription 5 and then use the TelephonyManager registered for 5 below.
        // SIM1 has no active subscription, so it gives null.
        SubscriptionInfo sim2 = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(5).setSimSlotIndex(1).buildSubscriptionInfo();
        SubscriptionManager sm = (SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        shadowOf(sm).setActiveSubscriptionInfoList(Collections.singletonList(sim2));
        TelephonyManager slotTm = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(slotTm).setSubscriberId("460031111111111");
        shadowOf(slotTm).setSimSerialNumber("89860322222222222222");
        shadowOf(tm).setTelephonyManagerForSubscriptionId(5, slotTm);

        SlotInfoProvider platform = new SubscriptionSlotInfoReader();
        assertEquals("460031111111111", platform.getImsi(app, SimSlot.SIM2));
        assertEquals("89860322222222222222", platform.getIccid(app, SimSlot.SIM2));
        assertNull(platform.getImsi(app, SimSlot.SIM1));
        // None of these readers' ids are set up in this environment, so each is expected to give
        // null for both values.
        for (SlotInfoProvider vendor : new SlotInfoProvider[] {new GeminiSlotInfoReader(), new MSimSlotInfoReader(), new PerPhoneSlotInfoReader()}) {
            assertNull(vendor.getImsi(app, SimSlot.SIM2));
            assertNull(vendor.getIccid(app, SimSlot.SIM2));
        }
    }
}
