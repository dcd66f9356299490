/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, an ad service that no registry serves:
 * only the members this project calls. It shows placeholder views and plays no real ads.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;

    int VERTICAL = 1;
    int HORIZONTAL = 2;

    enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
