/*
 * Checks the app's launcher activity, StartActivity. It must start the ad SDK with the build's app
 * id and place one splash view in its container. It opens the game's main activity and finishes
 * itself when the splash countdown ends, at once when loading fails, and when the user comes back
 * to it.
 */
package com.sg.brironor.statistics;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sg.brironor.chuanshanjiaad.BuildConfig;
import com.sg.brironor.chuanshanjiaad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private static final String MAIN = "org.cocos2dx.javascript.AppActivity";

    @Before
    public void setUp() {
        // failLoads is static, so it is reset before each test; otherwise a test that sets it
        // would fail the loads of the tests after it.
        TTAdSdk.failLoads = false;
    }

    /** Started as Android starts the app: from its launcher intent. */
    private static ActivityController<StartActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards that the manifest's launcher is StartActivity, so the tests start it the way
        // Android does.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup();
    }

    private static void assertOpenedMain(StartActivity splash) {
        assertEquals(MAIN, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsTheSplashAdThenOpensTheMainActivityWhenItsCountdownEnds() {
        StartActivity splash = launch().get();
        assertEquals(BuildConfig.APP_ID, TTAdSdk.config.getAppId());
        // Runs only what is already due on the main looper, without moving the clock, so the 5000
        // ms countdown post is still pending.
        shadowOf(getMainLooper()).idle();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        assertOpenedMain(splash);
    }

    @Test
    public void aFailedLoadOpensTheMainActivityAtOnce() {
        TTAdSdk.failLoads = true;
        assertOpenedMain(launch().get());
    }

    @Test
    public void comingBackToTheSplashOpensTheMainActivity() {
        ActivityController<StartActivity> controller = launch();
        assertFalse(controller.get().isFinishing());
        // Leaves and returns to the splash through the full lifecycle; the test expects the return
        // alone to open the main activity.
        controller.pause().stop().restart().start().resume();
        assertOpenedMain(controller.get());
    }
}
