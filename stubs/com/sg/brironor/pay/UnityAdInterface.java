/*
 * Stand-in for the game's ad framework (com.sg.brironor.pay), which loads this plug-in and is not
 * served by any registry: only the members the plug-in calls.
 */
package com.sg.brironor.pay;

import java.util.Map;

/**
 * What the framework calls on an ad plug-in.
 */
public interface UnityAdInterface {
    void ApplicationInitAd(Object application);

    void initAd(Object activity);

    void showAd(int adType, Map<String, Object> params, UnityAdCallback callback);

    void dismissAd(int adType);

    void destroyAd();

    String getAdName();

    /**
     * When the last interstitial showed, in System.currentTimeMillis() terms; 0 before any.
     */
    long getAdcurrentTimeMillis();
}
