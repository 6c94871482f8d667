/*
 * Exercises AdController against a local AdServer that serves ad configs and collects event
 * reports, with the UC adapter as the only registered SDK. setUp points the API client at the
 * server through application meta-data, fakes a connected Wi-Fi network and initialises HbAdEntry
 * with an app id, so each test starts from a working network and config path. Listener callbacks
 * land in EventRecorder's event list as short strings such as "show" or "failed 109", and next
 * reads them in batches. The records kept in AdRecordDb and the events the server received show
 * what was reported, and when stored rows are cleared.
 */
package com.hb.adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.hb.adsdk.internal.AdConfigStore;
import com.hb.adsdk.internal.AdRecordDb;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hb.net.ApiClient;
import com.hb.net.model.config.AdConfigResult;
import com.prirarel.ad.EventRecorder;
import com.prirarel.adapter.uc.UcConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    private AdServer server;
    private Activity activity;
    private FrameLayout container;
    private final EventRecorder listener = new EventRecorder();
    private final List<String> events = listener.events;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port; getPort then gives the chosen one, so the URL
        // is built only after construction.
        server = new AdServer(0, new File(AdServer.DEFAULT_DATA));
        setServerUrl("http://127.0.0.1:" + server.getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HbAdEntry.init(activity, new JSONObject().put(UcConstants.appIdKey, "app-1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * ApiClient reads its server URL from the application's meta-data. Replacing the package
     * info's metaData Bundle therefore redirects every later request, including the unreachable
     * port used in preconditionAndConfigErrors.
     */
    private void setServerUrl(String url) {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString(ApiClient.SERVER_URL_KEY, url);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 10 ms so posted callbacks run. The
     * final 50 ms sleep and idle let trailing events land, so an unexpected extra event shows up
     * in the next batch instead of being missed.
     */
    private void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for at least count events, returns them as a list string such as "[ready, show]" and
     * clears the list so the next check starts empty.
     */
    private String next(int count) throws Exception {
        await(() -> events.size() >= count);
        String out = events.toString();
        events.clear();
        return out;
    }

    private AdController controller(HbAdType type) {
        return new AdController(activity, container, listener, type);
    }

    @Test
    public void bannerShowsWithEventsLoggedAndRecordsReported() throws Exception {
        // The SDK info map holds exactly one entry, the UC adapter's name and version.
        assertEquals(Collections.singletonMap(UcConstants.sdkName, UcConstants.SDK_VERSION), HbAdEntryMgr.getSdkInfo());
        AdController banner = controller(HbAdType.BANNER);
        banner.showAd("banner-1");
        assertEquals("[show]", next(1));
        assertTrue(banner.isAdReady());
        // One event report reaches the server after the show, and one record is stored with the
        // placement and with the SDK name as its slotId.
        await(() -> server.getEvents().size() == 1);
        SparseArray<AdRecord> records = AdRecordDb.loadRecords(activity);
        assertEquals(1, records.size());
        assertEquals("banner-1", records.valueAt(0).placement);
        assertEquals(UcConstants.sdkName, records.valueAt(0).slotId);

        // A hook built directly for the same placement: two onAdShow calls forward only one show
        // to the listener, yet the second stored record counts both, giving showCount 2.
        HbAdEventHook hook = new HbAdEventHook(activity, HbAdType.BANNER, "banner-1",
                AdConfigStore.getAdConfig("Banner"), listener, banner, AdController.MODE_SHOW, null, "b-1");
        hook.onAdShow();
        hook.onAdShow();
        assertEquals("[show]", next(1));
        assertEquals(2, AdRecordDb.loadRecords(activity).valueAt(1).showCount);

        banner.setVisible(false);
        assertEquals(View.GONE, container.getVisibility());
        banner.destroyAd();
        assertEquals("[dismissed]", next(1));

        // Creating a new controller uploads the stored records. The list empties, and the server
        // holds both show records, the second with showCount "2".
        controller(HbAdType.BANNER);
        await(() -> AdRecordDb.loadRecords(activity).size() == 0);
        assertEquals(2, server.getShowRecords().size());
        assertEquals("2", server.getShowRecords().get(1).get("showCount").getAsString());
    }

    @Test
    public void preconditionAndConfigErrors() throws Exception {
        AdController banner = controller(HbAdType.BANNER);
        // An empty placement and a null ad type both fail with 105.
        banner.showAd("");
        controller(null).showAd("banner-1");
        assertEquals("[failed 105, failed 105]", next(2));
        // 109 comes back for an unknown placement, for other-only, for a banner load with extras,
        // and for a FEED controller asking for a banner placement.
        banner.showAd("no-such-placement");
        assertEquals("[failed 109]", next(1));
        banner.showAd("other-only");
        assertEquals("[failed 109]", next(1));
        banner.loadAdWithExtras("banner-1", Collections.singletonMap("k", "v"));
        assertEquals("[failed 109]", next(1));
        // A config whose only source names an SDK that is not registered fails with 102.
        banner.handleLoadResult(new Gson().fromJson("{config:{sources:[{sdkName:'other-sdk',slotId:'o'}]}}",
                AdConfigResult.class), "banner-1", AdController.MODE_SHOW, null);
        assertEquals("[failed 102]", next(1));
        controller(HbAdType.FEED).showAd("banner-1");
        assertEquals("[failed 109]", next(1));

        // Nothing listens on port 1, so the config request fails with 108; with no active network
        // at all, loading fails with 114 instead.
        setServerUrl("http://127.0.0.1:1");
        banner.showAd("banner-1");
        assertEquals("[failed 108]", next(1));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        banner.loadAd("banner-1");
        assertEquals("[failed 114]", next(1));
    }

    @Test
    public void failedSourceFailsOverUntilTheLast() throws Exception {
        // The failover placement's first source fails and the next one shows, leaving "b-2" as the
        // stored slot id. When every source of insert-no-slot fails, the last failure reaches the
        // listener as 4001.
        controller(HbAdType.BANNER).showAd("banner-failover");
        assertEquals("[show]", next(1));
        assertEquals("b-2", AdConfigStore.getAdInfo("Banner").getSlotId());
        controller(HbAdType.INTERSTIAL).showAd("insert-no-slot");
        assertEquals("[failed 4001]", next(1));
    }

    @Test
    public void interstitialShowsItsStartPageUntilDismissed() throws Exception {
        // The interstitial adds one view to the application's WindowManager. Clicking that view
        // sends a third server event naming slot "i-1", and destroyAd removes the view again.
        WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(wm);
        int before = windows.getViews().size();
        AdController insert = controller(HbAdType.INTERSTIAL);
        insert.showAd("insert-1");
        assertEquals("[ready, show]", next(2));
        assertEquals(before + 1, windows.getViews().size());
        windows.getViews().get(before).performClick();
        await(() -> server.getEvents().size() == 3);
        assertTrue(server.getEvents().get(2).get("message").getAsString().contains("\"slotId\":\"i-1\""));
        insert.destroyAd();
        assertEquals("[dismissed]", next(1));
        assertEquals(before, windows.getViews().size());
    }

    @Test
    public void permissionsComeFirst() throws Exception {
        AdController banner = controller(HbAdType.BANNER);
        // Without granted permissions, the show waits on a request that includes READ_PHONE_STATE;
        // denying one of the two fails with 103.
        banner.showAfterPermission("banner-1");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        HbAdEntry.onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("[failed 103]", next(1));

        // Once UcConstants.PERMISSIONS are granted, each AfterPermission call goes ahead at once;
        // a banner load with null extras still fails with 109.
        shadowOf(activity.getApplication()).grantPermissions(UcConstants.PERMISSIONS);
        banner.showAfterPermission("banner-1");
        assertEquals("[show]", next(1));
        banner.loadWithExtrasAfterPermission("banner-1", null);
        assertEquals("[failed 109]", next(1));
        AdController reward = controller(HbAdType.REWARDVIDEO);
        reward.loadAfterPermission("reward-1");
        assertEquals("[ready]", next(1));
        assertFalse(banner.isDebugMode());
    }

    @Test
    public void loadedVideoIsKeptAndShownFromTheCache() throws Exception {
        AdController reward = controller(HbAdType.REWARDVIDEO);
        reward.loadAd("reward-1");
        assertEquals("[ready]", next(1));
        assertTrue(reward.isAdReady());
        // Clearing ad makes the second loadAd find the video kept in loadedKeys and play it from
        // there, giving show, reward and dismissed; loadedKeys is empty afterwards.
        reward.ad = null;
        reward.loadAd("reward-1");
        assertEquals("[show, reward, dismissed]", next(3));
        assertTrue(reward.loadedKeys.isEmpty());
    }

    @Test
    public void classNameOverride() {
        AdController banner = controller(HbAdType.BANNER);
        // setClassName overrides the class name, and getAdClass resolves it to that very class.
        banner.setClassName(Activity.class.getName());
        assertEquals(Activity.class.getName(), banner.getClassName());
        assertSame(Activity.class, banner.getAdClass());
    }
}
