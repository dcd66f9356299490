/*
 * Stand-in for the game's ad framework (com.sg.brironor.pay), which loads this plug-in and is not
 * served by any registry: only the members the plug-in calls.
 */
package com.sg.brironor.pay;

/**
 * Base of an ad plug-in: holds the framework's Unity and the bodies a plug-in need not write.
 */
public abstract class UnityADAdapter implements UnityAdInterface {
    /** The framework's Unity, set by the framework when it loads the plug-in. */
    public Object unity;

    /** Set by the plug-in when its interstitial shows. */
    protected volatile long adcurrentTimeMillis;

    @Override
    public void dismissAd(int adType) {
    }

    @Override
    public String getAdName() {
        return null;
    }

    @Override
    public long getAdcurrentTimeMillis() {
        return adcurrentTimeMillis;
    }
}
