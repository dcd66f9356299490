package com.sg.brironor.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: launches the app as Android does, lets the splash run to its end, then
 * does the game's ad framework's part on a plain activity that stands for the game's.
 * Run it with: mvn test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        System.out.println("splash opened: "
                + shadowOf(splash).getNextStartedActivity().getComponent().getClassName()
                + ", finishing: " + splash.isFinishing());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> config = new HashMap<>();
        config.put("gdt", "1");
        config.put("ad360", "1");
        UnityAd ad = new UnityAd();
        ad.unity = new Unity(config);
        ad.ApplicationInitAd(game.getApplication());
        ad.initAd(game);
        System.out.println("getAdName: " + ad.getAdName());
        Map<String, Object> params = new HashMap<>();
        params.put("activity", game);
        UnityAdCallback callback = new UnityAdCallback() {
            public void failed(String msg) { System.out.println("callback: failed(" + msg + ")"); }
            public void completed() { System.out.println("callback: completed()"); }
            public void close() { System.out.println("callback: close()"); }
            public void click() { System.out.println("callback: click()"); }
        };

        ad.showAd(0, params, callback);
        settle(100);
        System.out.println("banner views on screen: " + bannerViews(game));
        ad.showAd(1, params, callback);
        settle(1500);
        ad.showAd(1, params, callback);
        settle(1500);
        ad.showAd(2, params, callback);
        settle(0);
        ad.showADBanner(0, params, callback);
        settle(200);
        System.out.println("banner views on screen after showADBanner: " + bannerViews(game));
        ad.dismissAd(0);
        settle(0);
        System.out.println("banner views on screen after dismissAd(0): " + bannerViews(game));
        ad.destroyAd();
    }

    /** Lets the ad timer's thread run, then runs what it posted to the main thread. */
    static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(getMainLooper()).idle();
    }

    /** The views in the banner holder, the last view that the plug-in added to the window. */
    static int bannerViews(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildCount();
    }
}
