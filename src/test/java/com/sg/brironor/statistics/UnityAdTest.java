/*
 * Drives UnityAd as the game's framework calls it. setUp builds a plain activity, gives UnityAd a
 * Unity that reads the mutable config map, then calls ApplicationInitAd and initAd. Each test then
 * calls showAd, showADBanner, dismissAd or destroyAd. It checks the views added to the window or
 * the callbacks recorded in calls. Switches such as gdt, ad360, bannerTime or kbz2 are changed by
 * putting into config before a showAd. TTAdSdk.failLoads and skipVideos pick the load and video
 * outcome.
 */
package com.sg.brironor.statistics;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityAdCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import static com.sg.brironor.statistics.AppExample.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The plug-in as the game's ad framework calls it: initAd on the game's activity, then showAd.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdTest {
    private final Map<String, String> config = new HashMap<>();
    private final Map<String, Object> params = new HashMap<>();
    /**
     * Records each callback as a string, such as "failed too short", so tests compare the whole
     * sequence with List.of.
     */
    private final List<String> calls = new ArrayList<>();
    private final UnityAdCallback callback = new UnityAdCallback() {
        public void failed(String msg) { calls.add("failed " + msg); }
        public void completed() { calls.add("completed"); }
        public void close() { calls.add("close"); }
        public void click() { calls.add("click"); }
    };
    private Activity game;
    private UnityAd ad;
    /**
     * The decor's child count before the plug-in adds anything; bannerHolder expects exactly one
     * more view, at this index.
     */
    private int windowViews;

    @Before
    public void setUp() {
        // Both flags are static and outlive a test, so each run starts from loads that succeed and
        // videos that play through.
        TTAdSdk.failLoads = false;
        TTAdSdk.skipVideos = false;
        config.put("gdt", "1");
        config.put("ad360", "1");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        windowViews = ((ViewGroup) game.getWindow().getDecorView()).getChildCount();
        params.put("activity", game);
        ad = new UnityAd();
        ad.unity = new Unity(config);
        ad.ApplicationInitAd(game.getApplication());
        ad.initAd(game);
    }

    @After
    public void tearDown() {
        // Stops the plug-in's timer so its tasks do not keep running after the test.
        ad.timer.cancel();
    }

    private FrameLayout bannerHolder() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        assertEquals(windowViews + 1, decor.getChildCount());
        return (FrameLayout) decor.getChildAt(windowViews);
    }

    @Test
    public void getAdNameIsChuanshanjia() {
        assertEquals("chuanshanjia", ad.getAdName());
    }

    /** Requests adType once with ad360 off, once with gdt off; leaves both on. */
    private void requestWithoutGdtOrAd360(int adType) {
        // Unity reads this same map, so the switch takes effect on the next showAd without
        // rebuilding anything.
        config.put("ad360", "0");
        ad.showAd(adType, params, callback);
        config.put("ad360", "1");
        config.put("gdt", "0");
        ad.showAd(adType, params, callback);
        config.put("gdt", "1");
    }

    @Test
    public void bannerShowsAtTheBottomOnlyWithGdtAndAd360() {
        requestWithoutGdtOrAd360(0);
        assertEquals(windowViews, ((ViewGroup) game.getWindow().getDecorView()).getChildCount());

        ad.showAd(0, params, callback);
        FrameLayout holder = bannerHolder();
        assertEquals(1, holder.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) holder.getLayoutParams()).gravity);
    }

    @Test
    public void aFailedBannerLoadLeavesTheHolderWidthAtZero() {
        TTAdSdk.failLoads = true;
        ad.showAd(0, params, callback);
        FrameLayout holder = bannerHolder();
        assertEquals(0, holder.getChildCount());
        assertEquals(0, holder.getLayoutParams().width);
    }

    @Test
    public void theDislikeChoiceRemovesTheBanner() {
        ad.showAd(0, params, callback);
        // A tap on the banner view stands for the user's dislike choice; the test expects it to
        // leave the holder empty.
        bannerHolder().getChildAt(0).performClick();
        assertEquals(0, bannerHolder().getChildCount());
    }

    /** Shows a banner with bannerTime 0, then starts the rotation; the test runs each tick itself. */
    private TimerTask startRotation() {
        config.put("bannerTime", "0");
        ad.showAd(0, params, callback);
        TimerTask[] rotation = new TimerTask[1];
        // The timer is cancelled and replaced by one whose schedule only captures the task.
        // Nothing then runs on its own, and each tick happens only when the test calls run.
        ad.timer.cancel();
        ad.timer = new Timer() {
            @Override
            public void schedule(TimerTask task, long delay, long period) {
                rotation[0] = task;
            }
        };
        ad.showADBanner(0, params, callback);
        return rotation[0];
    }

    @Test
    public void theRotationReplacesTheBannerAtEachTickUntilDismissed() {
        TimerTask rotation = startRotation();
        View first = bannerHolder().getChildAt(0);
        rotation.run();
        assertEquals(1, bannerHolder().getChildCount());
        // A tick swaps in a new view rather than adding a second one: there is still one child,
        // but not the first.
        assertNotSame(first, bannerHolder().getChildAt(0));

        ad.dismissAd(0);
        assertEquals(0, bannerHolder().getChildCount());
        // A tick after dismissAd must not bring the banner back.
        rotation.run();
        assertEquals(0, bannerHolder().getChildCount());
    }

    @Test
    public void destroyAdDestroysTheBannerAndStopsTheRotation() {
        TimerTask rotation = startRotation();
        ad.destroyAd();
        assertEquals(0, bannerHolder().getChildCount());
        rotation.run();
        assertEquals(0, bannerHolder().getChildCount());
    }

    @Test
    public void interstitialShowsOneSecondLaterAndASecondRequestSoonAfterIsTooShort() throws Exception {
        ad.showAd(1, params, callback);
        // Right after the request isOppoTooshort is still false. After 1300 ms, past the roughly
        // one-second delay, it is true, and a second request inside that window is expected to
        // fail with "too short".
        settle(0);
        assertFalse(ad.isOppoTooshort());
        settle(1300);
        assertTrue(ad.isOppoTooshort());

        ad.showAd(1, params, callback);
        settle(1300);
        assertEquals(List.of("failed too short"), calls);
    }

    @Test
    public void interstitialWithKbz2ShowsNothing() throws Exception {
        // With kbz2 at 1, the request is expected to show nothing and report no callback, so
        // isOppoTooshort stays false.
        config.put("kbz2", "1");
        ad.showAd(1, params, callback);
        settle(1300);
        assertFalse(ad.isOppoTooshort());
        assertEquals(List.of(), calls);
    }

    @Test
    public void rewardVideoWatchedToItsEndReportsClick() {
        ad.showAd(2, params, callback);
        // No settle is needed: the test expects click recorded as soon as showAd returns, and a
        // full watch reports click rather than completed.
        assertEquals(List.of("click"), calls);
    }

    @Test
    public void rewardVideoSkippedReportsShibai() {
        TTAdSdk.skipVideos = true;
        ad.showAd(2, params, callback);
        assertEquals(List.of("failed shibai"), calls);
    }

    @Test
    public void aFailedRewardVideoLoadReportsFailure() {
        TTAdSdk.failLoads = true;
        ad.showAd(2, params, callback);
        // Only the prefix is checked, since the message comes from the load error.
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("failed "));
    }

    @Test
    public void rewardVideoNeedsGdtAndAd360() {
        requestWithoutGdtOrAd360(2);
        // With either switch off, no callback at all is expected, not even failed.
        assertEquals(List.of(), calls);
    }
}
