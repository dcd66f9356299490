/*
 * Stand-in for the game's ad framework (com.sg.brironor.pay), which loads this plug-in and is not
 * served by any registry: only the members the plug-in calls.
 */
package com.sg.brironor.pay;

import java.util.Map;

/**
 * The framework's side that a plug-in reads its online config from.
 */
public class Unity {
    private final Map<String, String> config;

    public Unity(Map<String, String> config) {
        this.config = config;
    }

    /**
     * The config value of key, or null when the config lacks it.
     */
    public String getConfig(String key) {
        return config.get(key);
    }
}
