/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, an ad service that no registry serves:
 * only the members this project calls. It shows placeholder views and plays no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A splash ad: a solid blue placeholder view. Once its listener is set it reports onAdShow, then
 * onAdTimeOver when its countdown ends, both posted on the main looper. A tap on the view stands
 * for the skip button: onAdSkip, and no time-over.
 */
public class TTSplashAd {
    public static final long COUNTDOWN_MILLIS = 5000;

    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("Ad · Skip");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(30, 90, 200));
    }

    public View getSplashView() {
        return view;
    }

    /** A landing-page ad (3): it downloads nothing. */
    public int getInteractionType() {
        return 3;
    }

    /** No downloads, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        final Runnable timeOver = listener::onAdTimeOver;
        handler.post(() -> listener.onAdShow(view, getInteractionType()));
        handler.postDelayed(timeOver, COUNTDOWN_MILLIS);
        view.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
