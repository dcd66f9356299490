/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, an ad service that no registry serves:
 * only the members this project calls. It shows placeholder views and plays no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** Set only by a test's own call: every load then answers onError. */
    public static boolean failLoads;
    /** Set only by a test's own call: the viewer skips each video ad before its end. */
    public static boolean skipVideos;

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    /** The config of the last init. The stand-in has no service to register it with. */
    public static TTAdConfig config;

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
