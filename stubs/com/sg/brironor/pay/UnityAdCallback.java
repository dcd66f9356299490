/*
 * Stand-in for the game's ad framework (com.sg.brironor.pay), which loads this plug-in and is not
 * served by any registry: only the members the plug-in calls.
 */
package com.sg.brironor.pay;

/**
 * What an ad request reports back to the game.
 */
public interface UnityAdCallback {
    void failed(String msg);

    void completed();

    void close();

    void click();
}
