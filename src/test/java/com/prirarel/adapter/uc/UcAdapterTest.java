/*
 * Robolectric tests of the UC ad adapter: entry start-up and SDK init, then banner, interstitial,
 * reward video, video and splash, run against the NGA SDK classes. Those classes post their
 * callbacks to the main looper, so take() idles the looper before copying and clearing the
 * recorded events. Game-listener events and init callbacks all go into one ordered list. setUp
 * starts an entry with an app id, and most tests first call take() to drop its "entry ok". UcEntry
 * keeps init state in static flags, so setUp resets them before every test.
 */
package com.prirarel.adapter.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.sirius.nga.properties.NGAdSession;

import com.prirarel.ad.BaseHbAdEntry;
import com.prirarel.ad.EventRecorder;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UcAdapterTest {
    private Activity activity;
    private FrameLayout group;
    private final EventRecorder listener = new EventRecorder();
    /**
     * Shared with the recorder so ad events and the entry and init callbacks land in one list, in
     * the order they happened.
     */
    private final List<String> events = listener.events;

    @Before
    public void setUp() throws Exception {
        // The static flags outlive a test; without this reset, a later test would see an earlier
        // test's finished or pending init.
        UcEntry.initSuccess = false;
        UcEntry.initing = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new FrameLayout(activity);
        activity.setContentView(group, new ViewGroup.LayoutParams(10, 10));
        startEntry(new JSONObject().put(UcConstants.appIdKey, "app-1"));
    }

    private void startEntry(JSONObject params) {
        UcEntry entry = new UcEntry();
        entry.setInitParams(params);
        entry.setInitListener(new BaseHbAdEntry.InitListener() {
            public void onSuccess() { events.add("entry ok"); }
            public void onFail(HbAdError error) { events.add("entry failed " + error.getErrorCode()); }
        });
        entry.onActivityCreate(activity);
    }

    private UcEntry.IHbInitListener initListener() {
        return new UcEntry.IHbInitListener() {
            public void success() { events.add("init ok"); }
            public void failed(String msg) { events.add("init failed: " + msg); }
        };
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first delivers the posted callbacks. Clearing afterwards means the next take reports
     * only newer events.
     */
    private List<String> take() {
        idle();
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    @Test
    public void entryStartsAndInitialisesOnce() {
        assertEquals("[entry ok]", take().toString());
        assertEquals("app-1", UcEntry.getAppId());
        UcEntry.adInit(activity, initListener());
        // The second call arrives while the first is still pending, so it fails at once with "ad
        // initing.", which is recorded ahead of the first call's "init ok" that comes only when
        // the looper idles.
        UcEntry.adInit(activity, initListener());
        assertEquals("[init failed: ad initing., init ok]", take().toString());
        // Once initialised, the answer is read without idling, so after success adInit reports
        // "init ok" synchronously.
        UcEntry.adInit(activity, initListener());
        assertEquals("[init ok]", events.toString());
    }

    @Test
    public void entryRefusesMissingParamsAndReportsSdkInitFailure() {
        events.clear();
        // A null params object and one without the app-id key both fail with code 111.
        startEntry(null);
        startEntry(new JSONObject());
        assertEquals("[entry failed 111, entry failed 111]", take().toString());
        // The last entry start had no app id, so SDK init is expected to fail with a message
        // containing code=113. A banner shown afterwards reports -1.
        UcEntry.adInit(activity, initListener());
        List<String> out = take();
        assertTrue(out.toString(), out.get(0).startsWith("init failed: ") && out.get(0).contains("code=113"));
        new UcBanner().show(activity, group, "slot", null, listener);
        assertEquals("[failed -1]", take().toString());
    }

    @Test
    public void bannerShowsInTheHostGroup() {
        take();
        UcBanner banner = new UcBanner();
        banner.show(activity, group, "banner-slot", null, listener);
        assertEquals("[show]", take().toString());
        // The banner takes the host group over at full width, and the drawn ad sits one level
        // down, inside a wrapper the banner adds to the group.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, group.getLayoutParams().width);
        View ad = ((ViewGroup) group.getChildAt(0)).getChildAt(0);
        ad.performClick();
        banner.setVisibility(false);
        assertEquals(View.GONE, group.getVisibility());
        // Destroying reports the earlier click and then the dismissal, and it leaves the group
        // empty.
        banner.onDestory(activity);
        assertEquals("[click, dismissed]", take().toString());
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void interstitialLoadsAndShowsInOneCall() {
        take();
        IHbAd insert = new UcInterstial();
        // One show call both loads and displays, so "ready" is followed by "show" without a
        // separate load.
        insert.show(activity, group, "insert-slot", null, listener);
        assertEquals("[ready, show]", take().toString());
        group.getChildAt(0).performClick();
        insert.onDestory(activity);
        assertEquals("[click, dismissed]", take().toString());
        // An empty slot id is passed to the SDK, and its error code comes back unchanged in the
        // failure.
        insert.show(activity, group, "", null, listener);
        assertEquals("[failed " + NGAdSession.ERROR_EMPTY_SLOT + "]", take().toString());
    }

    @Test
    public void videosLoadThenShow() {
        take();
        IHbAd reward = new UcRewardVideo();
        reward.show(activity, group, "video-slot", null, listener);
        // Showing before any load fails with 110.
        assertEquals("[failed 110]", take().toString());
        reward.load(activity, group, "video-slot", null, listener);
        assertEquals("[ready]", take().toString());
        assertTrue(reward.isReady());
        reward.show(activity, group, "video-slot", null, listener);
        // Only the reward video adds "reward" between show and dismissed; the plain video below
        // reports just show and dismissed.
        assertEquals("[show, reward, dismissed]", take().toString());

        IHbAd video = new UcVideo();
        video.load(activity, group, "video-slot", null, listener);
        take();
        video.show(activity, group, "video-slot", null, listener);
        assertEquals("[show, dismissed]", take().toString());
        video.load(activity, group, "", null, listener);
        assertEquals("[failed " + NGAdSession.ERROR_EMPTY_SLOT + "]", take().toString());
        // After a failed load nothing is ready, so showing reports -1.
        video.show(activity, group, "video-slot", null, listener);
        assertEquals("[failed -1]", take().toString());
    }

    @Test
    public void splashClosesAfterItsCountdown() {
        take();
        new UcSplash().show(activity, group, "splash-slot", null, listener);
        assertEquals("[ready, show]", take().toString());
        assertEquals(1, group.getChildCount());
        // Advancing three seconds runs the splash's scheduled close, which removes its view and
        // reports the dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[dismissed]", take().toString());
        assertEquals(0, group.getChildCount());
    }
}
