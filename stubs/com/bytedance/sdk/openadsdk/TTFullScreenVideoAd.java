/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, an ad service that no registry serves:
 * only the members this project calls. It shows placeholder views and plays no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A full-screen video ad. Showing it plays it through: onAdShow, onVideoComplete (onSkippedVideo
 * when TTAdSdk.skipVideos is set), then onAdClose.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** No downloads, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        listener.onAdShow();
        if (TTAdSdk.skipVideos) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
        }
        listener.onAdClose();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
