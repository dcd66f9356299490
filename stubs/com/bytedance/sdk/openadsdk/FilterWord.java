/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, an ad service that no registry serves:
 * only the members this project calls. It shows placeholder views and plays no real ads.
 */
package com.bytedance.sdk.openadsdk;

/**
 * A reason the user can give for disliking an ad.
 */
public class FilterWord {
    private String name;

    public String getName() {
        return name;
    }
}
